/*
 * Turns an item-based key function into an index-based one via items[index]; the keys are
 * non-null.
 */
package cz.welnorex.portmonka.cards.main

import kotlin.jvm.functions.Function1

internal class ItemKeyMapper(
	private val key: (Any) -> Any,
	private val items: List<Any>,
) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any = key(items[index])
}

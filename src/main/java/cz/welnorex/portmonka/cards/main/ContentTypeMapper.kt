/*
 * Turns an item-based contentType function into an index-based one via items[index].
 */
package cz.welnorex.portmonka.cards.main

import kotlin.jvm.functions.Function1

internal class ContentTypeMapper(
	private val contentType: (Any) -> Any?,
	private val items: List<Any>,
) : Function1<Int, Any?> {
	override fun invoke(index: Int): Any? = contentType(items[index])
}

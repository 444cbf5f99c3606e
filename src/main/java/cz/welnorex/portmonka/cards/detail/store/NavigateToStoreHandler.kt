/*
 * Wraps StoreDetailVM.onNavigateToStoreRequested as a no-argument callback usable as a () -> Unit
 * parameter.
 */
package cz.welnorex.portmonka.cards.detail.store

import kotlin.jvm.functions.Function0

internal class NavigateToStoreHandler(
	private val receiver: StoreDetailVM,
) : Function0<Unit> {
	override fun invoke(): Unit = receiver.onNavigateToStoreRequested()
}

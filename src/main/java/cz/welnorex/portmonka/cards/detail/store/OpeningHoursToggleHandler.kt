/*
 * Wraps StoreDetailVM.toggleOpeningHours as a no-argument callback for () -> Unit parameters.
 */
package cz.welnorex.portmonka.cards.detail.store

import kotlin.jvm.functions.Function0

internal class OpeningHoursToggleHandler(
	private val receiver: StoreDetailVM,
) : Function0<Unit> {
	override fun invoke(): Unit = receiver.toggleOpeningHours()
}

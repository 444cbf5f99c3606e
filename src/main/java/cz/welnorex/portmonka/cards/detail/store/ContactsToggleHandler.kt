/*
 * Wraps StoreDetailVM.toggleContacts as a no-argument callback for () -> Unit parameters.
 */
package cz.welnorex.portmonka.cards.detail.store

import kotlin.jvm.functions.Function0

internal class ContactsToggleHandler(
	private val receiver: StoreDetailVM,
) : Function0<Unit> {
	override fun invoke(): Unit = receiver.toggleContacts()
}

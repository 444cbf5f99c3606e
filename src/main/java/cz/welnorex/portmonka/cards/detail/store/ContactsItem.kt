/*
 * Renders the store contacts block as a lazy-list item, passing the web, phone and email values
 * and the expanded flag from one StoreDetailUiState into Contacts, together with four click
 * callbacks supplied by the caller.
 */
package cz.welnorex.portmonka.cards.detail.store

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ContactsItem(
	private val uiState: StoreDetailUiState,
	private val onToggleContactsClicked: () -> Unit,
	private val onWebAddressClicked: () -> Unit,
	private val onPhoneNumberClicked: () -> Unit,
	private val onEmailAddressClicked: () -> Unit,
) {
	@Composable
	fun LazyItemScope.invoke() {
		Contacts(
			webAddress = uiState.webAddress,
			phoneNumber = uiState.phoneNumber,
			email = uiState.email,
			isExpanded = uiState.isExpanded,
			onContactsClick = onToggleContactsClicked,
			onWebClick = onWebAddressClicked,
			onPhoneClick = onPhoneNumberClicked,
			onEmailClick = onEmailAddressClicked,
		)
	}
}

/*
 * Holds what the add-card screen shows: list items, search text, loading and error flags, pending
 * navigation and scan-screen visibility.
 */
package cz.welnorex.portmonka.cards.add

import app.analytics.NavAction

data class AddCardUiState(
    val listItems: List<AddCardListItem> = emptyList(),
    val searchText: String = "",
    val loadingVisible: Boolean = true,
    val navigateTo: NavAction? = null,
    val showDownloadFail: Boolean = false,
    val showScanScreen: Boolean = false,
)

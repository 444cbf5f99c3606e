/*
 * Leaflets screen state: it starts with an empty list, loading visible, no error and no pending
 * navigation.
 */
package cz.welnorex.portmonka.leaflets

import app.analytics.NavAction

data class LeafletUiState(
    val leafletList: List<LeafletList> = listOf(),
    val navigateTo: NavAction? = null,
    val showDownloadLeafletError: Boolean = false,
    val loadingVisible: Boolean = true
)

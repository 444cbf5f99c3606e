/*
 * Immutable snapshot of the leaflet detail screen; defaults describe a blank, still-loading screen
 * until the view model replaces it.
 */
package cz.welnorex.portmonka.leaflets.detail

import app.analytics.NavAction

data class LeafletDetailUiState(
    val leafletCampaignId: Long = 0L,
    val leafletId: Long = 0L,
    val navigateTo: NavAction? = null,
    val showDownloadLeafletDetailsError: Boolean = false,
    val loadingVisible: Boolean = true,
    val leafletsData: LeafletsData = LeafletsData(),
    val leafletPages: List<LeafletPage> = emptyList()
)

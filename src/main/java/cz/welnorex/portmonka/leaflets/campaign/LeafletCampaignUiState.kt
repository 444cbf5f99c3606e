/*
 * Immutable snapshot of the campaign screen; loadingVisible defaults to true so a fresh state
 * shows loading.
 */
package cz.welnorex.portmonka.leaflets.campaign

import app.analytics.NavAction

data class LeafletCampaignUiState(
    val regions: List<LeafletCampaignRegion> = emptyList(),
    val leaflets: Leaflets = Leaflets(),
    val navigateTo: NavAction? = null,
    val showRegions: Boolean = false,
    val showRegionChange: Boolean = false,
    val showDownloadLeafletError: Boolean = false,
    val loadingVisible: Boolean = true
)

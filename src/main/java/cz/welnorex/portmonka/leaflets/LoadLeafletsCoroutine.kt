/*
 * Builds the leaflet screen's state by joining campaigns read from the repository with the view
 * model's navigation, error and deeplink flows, and writes every result to uiStateFlow. The
 * campaign list also sets the error flag, and each combined emission lets handleDeeplink act on
 * the current list.
 */
package cz.welnorex.portmonka.leaflets

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Loads leaflets from the repository and keeps the UI state of the view model up to date.
 *
 * @param viewModel view model whose UI state is updated
 */
suspend fun LoadLeafletsCoroutine(viewModel: DeeplinkViewModel) {
    // getCampaigns runs once, before collection starts, and flowOf emits that single result, so
    // later changes in the other flows reuse the same list. A null result becomes an empty list.
    val leafletsFlow = flowOf(viewModel.leafletsRepository.getCampaigns())
        .map { data ->
            (data?.map { leafletEntity ->
                LeafletList(
                    id = leafletEntity.leafletCampaignEntity.id,
                    countryId = leafletEntity.leafletCampaignEntity.countryId,
                    order = leafletEntity.leafletCampaignEntity.order,
                    category = leafletEntity.leafletCampaignEntity.category,
                    title = leafletEntity.leafletCampaignEntity.title,
                    sellerId = leafletEntity.leafletCampaignEntity.sellerId,
                    createdAt = leafletEntity.leafletCampaignEntity.createdAt,
                    updatedAt = leafletEntity.leafletCampaignEntity.updatedAt,
                    leafletCount = leafletEntity.leafletCampaignEntity.leafletCount,
                    link = leafletEntity.leafletCampaignEntity.link,
                    showLink = leafletEntity.leafletCampaignEntity.showLink,
                    regionFilter = leafletEntity.leafletCampaignEntity.regionFilter,
                    seller = leafletEntity.seller
                )
            } ?: emptyList()).apply {
                // A missing or empty result shows the download error
                viewModel.showDownloadLeafletErrorFlow.value = this.isEmpty()
            }
        }
    // combine emits only after all four flows have emitted at least once, then again whenever any
    // of them changes, and setting the error flag above counts as such a change.
    combine(
        viewModel.navigateToFlow,
        leafletsFlow,
        viewModel.showDownloadLeafletErrorFlow,
        viewModel.deeplinkCampaignIdFlow
    ) { navigateTo, leaflets, showDownloadLeafletError, deeplinkCampaignId ->
        viewModel.handleDeeplink(
            leaflets = leaflets,
            deeplinkCampaignId = deeplinkCampaignId
        )
        // The last argument is false in every state built here.
        LeafletUiState(leaflets, navigateTo, showDownloadLeafletError, false)
    }
        .collect(FlowCollector { uiState ->
            viewModel.uiStateFlow.update { uiState }
        })
}

package cz.welnorex.portmonka.leaflets.campaign

import androidx.compose.runtime.State
import androidx.core.os.bundleOf

/**
 * Logs the opening of the campaign when the campaign has a name.
 */
@Suppress("FunctionName")
internal fun OpenCampaignAnalyticsEffect(
    viewModel: LeafletCampaignVM,
    uiState: State<LeafletCampaignUiState>,
) {

    // Each call with a named campaign logs an event. Nothing here stops repeats, so the caller
    // sets how often it fires.
    if (uiState.value.leaflets.title.isNotBlank()) {
        val leafletName = uiState.value.leaflets.title
        viewModel.logEvent(
            tag = "leaflet_open_campaign",
            bundle = bundleOf(
                "leaflet_name" to leafletName
            )
        )
    }
}

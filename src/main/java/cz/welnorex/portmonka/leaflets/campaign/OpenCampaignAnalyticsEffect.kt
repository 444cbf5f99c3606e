package cz.welnorex.portmonka.leaflets.campaign

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import util.hasText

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
    if (hasText(uiState.value.leaflets.name)) {
        val leafletName = uiState.value.leaflets.name
        viewModel.logEvent(
            "leaflet_open_campaign",
            bundleOf(
                "leaflet_name" to leafletName
            )
        )
    }
}

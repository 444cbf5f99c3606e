package cz.welnorex.portmonka.leaflets

import app.analytics.AnalyticsDestination

/**
 * Logs the leaflets tab event to Firebase and Facebook.
 */
internal suspend fun LeafletsTrackingEffect(viewModel: LeafletsViewModel) {

    // One event goes to both destinations; another destination means extending this list.
    viewModel.logEventWithDefaults(
        "general_tab_leaflets",
        destinations = listOf(AnalyticsDestination.FIREBASE, AnalyticsDestination.FACEBOOK)
    )
}

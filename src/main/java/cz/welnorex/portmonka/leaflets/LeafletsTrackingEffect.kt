package cz.welnorex.portmonka.leaflets

import app.analytics.AnalyticsDestination

/**
 * Logs the leaflets tab event to Firebase and Facebook.
 */
internal suspend fun LeafletsTrackingEffect(viewModel: DeeplinkViewModel) {

    // One event goes to both destinations; another destination means extending this list.
    viewModel.logEvent(
        tag = "general_tab_leaflets",
        analyticsProviders = listOf(AnalyticsDestination.FIREBASE, AnalyticsDestination.FACEBOOK)
    )
}

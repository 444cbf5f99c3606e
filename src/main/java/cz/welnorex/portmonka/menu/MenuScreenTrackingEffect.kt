package cz.welnorex.portmonka.menu

import analytics2.AnalyticsLogger

/**
 * Callable only from a coroutine. Logs the menu tab event.
 */
suspend fun MenuScreenTrackingEffect(viewModel: MenuVM) {
    AnalyticsLogger.defaults.logEventWithDefaults(viewModel, "general_tab_menu")
}

/*
 * Logs the promotions tab analytics event through the view model when invoked.
 */
package cz.welnorex.portmonka.promos.main

internal class PromosTrackingCoroutine(private val viewModel: PromosVM) {
    suspend operator fun invoke() {
        viewModel.logEvent(tag = "general_tab_promotions")
    }
}

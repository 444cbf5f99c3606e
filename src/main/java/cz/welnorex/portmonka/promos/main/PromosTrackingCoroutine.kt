package cz.welnorex.portmonka.promos.main

internal class PromosTrackingCoroutine(private val viewModel: PromosVM) {
    /**
     * Suspends until the promotions tab event is logged, so call it from a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.logEventWithDefaults("general_tab_promotions")
    }
}

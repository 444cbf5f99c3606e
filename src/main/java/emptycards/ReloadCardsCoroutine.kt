package emptycards

import cz.welnorex.portmonka.cards.empty.EmptyCardsVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows the progress, waits RELOAD_DELAY_MS, then checks the cards again; EmptyCardsVM starts it
 * at its start and again while no card exists yet.
 */
class ReloadCardsCoroutine(private val vm: EmptyCardsVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.showProgress()
        delay(RELOAD_DELAY_MS)
        vm.checkIfCardHasBeenAdded()
    }

    private companion object {
        const val RELOAD_DELAY_MS = 5_000L
    }
}

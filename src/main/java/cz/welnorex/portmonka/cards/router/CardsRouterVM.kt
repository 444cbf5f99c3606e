package cz.welnorex.portmonka.cards.router

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.CardDao as CardRepository
import cz.welnorex.portmonka.core.BaseVM
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The cards router: syncs the user's cards while its progress shows, and starts at the cards tab.
 * The progress starts idle so no loader shows before any work begins.
 */
class CardsRouterVM(
    val cardRepository: CardRepository
) : BaseVM(), ProgressAware {

    /**
     * Starts idle so observers get no loading state on first attach.
     */
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    /** The router's load as its screen shows it. */
    val state: LiveData<ProgressState> get() = progressState

    /** A load that failed. */
    val error = SingleLiveEvent<Throwable>()

    /** A destination the router sends the user on to. */
    val navigation = SingleLiveEvent<Int>()

    /** Runs action in scope while the progress shows; a failure goes to errorAction. */
    fun load(scope: CoroutineScope, action: suspend (CoroutineScope) -> Unit, errorAction: (Throwable) -> Unit) {
        showProgress()
        scope.launch {
            try {
                action(this)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorAction(e)
            }
            hideProgress()
        }
    }

    /** Where the router starts: the cards tab. */
    fun startRoute() = R.id.nav_cards
}

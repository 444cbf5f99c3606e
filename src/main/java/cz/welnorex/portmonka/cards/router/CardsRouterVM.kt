package cz.welnorex.portmonka.cards.router

import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.data.card.CardDao as CardRepository
import cz.welnorex.portmonka.core.BaseVM
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

/**
 * Exposes only a progress state, which starts idle so no loader shows before any work begins.
 */
class CardsRouterVM(
    private val cardRepository: CardRepository
) : BaseVM(), ProgressAware {

    /**
     * Starts idle so observers get no loading state on first attach.
     */
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

}

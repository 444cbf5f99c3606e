/*
 * Same shape as LeafletProgress; a separate instance gives the promotion section its own progress
 * state.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import androidx.lifecycle.MutableLiveData
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

class PromoProgress : ProgressAware {
    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)
}

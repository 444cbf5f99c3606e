/*
 * Holds a LiveData progress state for the leaflet section, starting at ProgressIdle.
 */
package cz.welnorex.portmonka.cards.detail.promotions

import androidx.lifecycle.MutableLiveData
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState

class LeafletProgress : ProgressAware {
    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)
}

package progress

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

/**
 * A view model whose screen shows a progress overlay: the screen observes progressState and
 * shows a spinner (with an optional label) while running, or a message with an optional action.
 * The helpers post, so they may be called from any thread.
 */
interface ProgressAware {

    val progressState: MutableLiveData<ProgressState>

    fun showProgress(@StringRes labelRes: Int? = null) {
        progressState.postValue(ProgressRunning(labelRes))
    }

    fun hideProgress() {
        progressState.postValue(ProgressIdle)
    }

    fun showMessage(@StringRes messageRes: Int, action: (() -> Unit)? = null) {
        progressState.postValue(ProgressMessage(messageRes, action))
    }
}

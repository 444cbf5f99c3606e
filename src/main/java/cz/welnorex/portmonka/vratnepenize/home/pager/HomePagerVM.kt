/*
 * Performs automatic login for the home pager and turns the result into one-shot events: a string
 * resource id for errors, or a flag that sets up the pager. A progress indicator is shown while
 * the login runs.
 */
package cz.welnorex.portmonka.vratnepenize.home.pager

import androidx.lifecycle.MutableLiveData
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import cz.welnorex.portmonka.vratnepenize.R
import cz.welnorex.portmonka.vratnepenize.core.BaseVM
import cz.welnorex.portmonka.vratnepenize.info.HomeScreenPage
import lc.AccountVratnePenizeRepository as HomeRepository
import app.analytics.SingleLiveEvent
import results.LoginResult

class HomePagerVM(private val repository: HomeRepository, val changeAdapterScreen: SingleLiveEvent<HomeScreenPage>) :
    BaseVM(),
    ProgressAware {

    val initHomePagerLiveEvent = SingleLiveEvent<Boolean>()
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)
    val autoLoginFailed = SingleLiveEvent<Int>()

    /**
     * Unknown and Network map to fixed error strings, and an unhandled Failure uses the server
     * error's text resource. A handled Failure or any other result posts nothing.
     */
    suspend fun loginAutomatically() {
        showProgress(null)
        val result = repository.autoLogin()
        if (result is LoginResult.Unknown) {
            autoLoginFailed.postValue(R.string.error_unknown)
        } else if (result is LoginResult.Network) {
            autoLoginFailed.postValue(R.string.error_network)
        } else if (result is LoginResult.Failure && !result.isHandled) {
            autoLoginFailed.postValue(result.errorResponse.error.textRes)
        } else if (result is LoginResult.Success) {
            initHomePagerLiveEvent.postValue(true)
        }
        // Reached for every returned result, so the progress indicator is cleared even when no
        // event was posted.
        hideProgress()
    }
}

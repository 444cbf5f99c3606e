/*
 * Shared base for login screens that keeps the email and password inputs as LiveData and derives
 * from each a validity flag and an accent colour. It also asks userRepo for the terms state of a
 * login provider and hands the outcome to subclasses through onTermsRequired or onTermsAccepted,
 * or emits an error event. Progress shown during that check is reported through progressState.
 */
package cz.welnorex.portmonka.login.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.cards.base.social.BaseSocialVM
import cz.welnorex.portmonka.data.user.TermState
import cz.welnorex.portmonka.login.terms.TermsAcceptedData
import cz.tomatolabs.portmonka.BuildConfig
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.data.user.UserRepository
import j.ColorValue
import kotlinx.coroutines.launch
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import app.analytics.EventEmitter
import cz.welnorex.portmonka.passes.persistence.PassRepository

abstract class BaseLoginVM(
    val userRepo: UserRepository,
    private val passRepository: PassRepository
) : BaseSocialVM(),
    ProgressAware {
    // Prefilled only in debug builds
    val emailLiveData = MutableLiveData("").apply {
        if (BuildConfig.DEBUG) this.value = "developer@company.example"
    }

    /**
     * Transformations.map only recomputes while the result has an active observer, so this flag
     * stays stale until the screen observes it.
     */
    val isEmailCorrectLiveData: LiveData<Boolean> =
        Transformations.map(emailLiveData) { it.isEmail() }

    /**
     * Chained on the validity flag, so the colour follows the typed email: a valid address gives
     * colorAccent, anything else gives grey.
     */
    val emailColorAccentedLiveData: LiveData<ColorValue> =
        Transformations.map(isEmailCorrectLiveData) {
            if (it) ColorValue(R.color.colorAccent) else ColorValue(R.color.grey)
        }

    // Prefilled only in debug builds
    val passwordLiveData = MutableLiveData("").apply {
        if (BuildConfig.DEBUG) this.value = "<password>"
    }

    val isPasswordCorrectLiveData: LiveData<Boolean> =
        Transformations.map(passwordLiveData) { isPasswordValidated(it) }

    val passwordColorAccentedLiveData: LiveData<ColorValue> =
        Transformations.map(isPasswordCorrectLiveData) {
            if (it) ColorValue(R.color.colorAccent) else ColorValue(R.color.grey)
        }
    /**
     * Starts as ProgressIdle, so no progress shows until verifyTerms runs.
     */
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    fun loadTerms() {
        subscribe(
            upstream = passRepository.pass(),
            onSuccess = { },
            onError = { it.printStackTrace() })
    }

    abstract fun onTermsRequired(type: LoginType)

    abstract fun onTermsAccepted(data: TermsAcceptedData)

    /**
     * Runs in viewModelScope, so the check is cancelled when the ViewModel is cleared. On AGREED
     * the progress message is not hidden here before onTermsAccepted. On the other outcomes it is
     * hidden before the callback or the error event.
     */
    fun verifyTerms(provider: String, accessToken: String?, type: LoginType) {
        viewModelScope.launch {
            showProgressMessage(R.string.terms_verifying)
            when (userRepo.checkTermState(provider, accessToken)) {
                TermState.AGREED -> onTermsAccepted(TermsAcceptedData(type, true))
                TermState.NOT_AGREED -> {
                    hideProgress()
                    onTermsRequired(type)
                }
                else -> {
                    hideProgress()
                    EventEmitter.emit(errorEvent)
                }
            }
        }
    }
}

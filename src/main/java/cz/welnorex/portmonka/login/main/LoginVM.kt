/*
 * Runs the login screen. Social-login callbacks pass a provider name, a token and a LoginType to
 * the inherited verifyTerms. onTermsRequired opens the terms screen with that type, and
 * onTermsAccepted picks the repository call for the type and hands it to login, which runs it in
 * viewModelScope. deviceId is lateinit, so it must be assigned before an anonymous login runs, or
 * reading it throws.
 */
package cz.welnorex.portmonka.login.main

import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import aa.TermArgs

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import cz.welnorex.portmonka.login.base.BaseLoginVM
import cz.welnorex.portmonka.login.base.LoginType
import cz.welnorex.portmonka.login.terms.TermsAcceptedData

import cz.tomatolabs.portmonka.R

import cz.welnorex.portmonka.data.user.UserRepository

import k.LoginSuccessEvent
import app.analytics.NavAction

import kotlinx.coroutines.launch

import m.EmailCorrectObserver

import app.analytics.emit

import t1.FacebookLoginResult

import java.util.UUID

import cz.welnorex.portmonka.data.general.GeneralRepository

import x9.PasswordCorrectObserver

import cz.welnorex.portmonka.passes.persistence.PassRepository

open class LoginVM(
    userRepo: UserRepository,
    private val generalRepository: GeneralRepository,
    passRepository: PassRepository
) : BaseLoginVM(userRepo, passRepository) {

    // Credentials
    lateinit var deviceId: UUID

    // Structures
    val isLoginButtonEnabledLiveData = MediatorLiveData<Boolean>().apply {
        // The mediator takes both email and password validity as sources, and each observer
        // receives the mediator and this view model.
        addSource(isEmailCorrectLiveData, EmailCorrectObserver(this, this@LoginVM))
        addSource(isPasswordCorrectLiveData, PasswordCorrectObserver(this, this@LoginVM))
    }


    override fun onFacebookLogin(loginResult: FacebookLoginResult) {
        verifyTerms("facebook", loginResult.data.token, LoginType.FACEBOOK)
    }

    override fun onGoogleLogin(account: GoogleSignInAccount) {
        verifyTerms("google", account.q, LoginType.GOOGLE)
    }


    override fun onTermsRequired(type: LoginType) {
        val args = TermArgs(type)
        navigate(
            NavAction(
                args = args.toBundle(),
                destinationId = R.id.action_login_to_termFragment
            )
        )
    }

    /**
     * Types other than the three listed fall to the empty branch, so no request starts and no
     * progress is shown.
     */
    override fun onTermsAccepted(data: TermsAcceptedData) = when (data.type) {
        LoginType.ANONYMOUSLY -> login(
            { userRepo.loginAnonymously(versionName, deviceId, data.gdprAgreed) },
            LoginType.ANONYMOUSLY
        )
        LoginType.FACEBOOK -> login(
            {
                userRepo.loginFacebook(
                    accessToken,
                    versionName,
                    data.gdprAgreed
                )
            },
            LoginType.FACEBOOK
        )
        LoginType.GOOGLE -> login(
            {
                userRepo.loginGoogle(
                    googleSignInAccount,
                    versionName,
                    data.gdprAgreed
                )
            },
            LoginType.GOOGLE
        )
        else -> {}
    }

    /**
     * The request runs between showProgress and hideProgress. On true, the "login" event is logged
     * with type.type, the progress is hidden, LoginSuccessEvent is posted and loadTerms runs, in
     * that order. On false, the progress is hidden and loginFailEvent fires.
     */
    fun login(loginRequest: suspend () -> Boolean, type: LoginType) {
        viewModelScope.launch {
            showProgress()
            val result = loginRequest()
            if (result) {
                logEvent("login", bundleOf("type" to type.type))
                hideProgress()
                postLiveEvent(LoginSuccessEvent())
                loadTerms()
            } else {
                hideProgress()
                loginFailEvent.emit()
            }
        }
    }

    /**
     * Both lifecycle hooks are overridden with empty bodies.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }
}

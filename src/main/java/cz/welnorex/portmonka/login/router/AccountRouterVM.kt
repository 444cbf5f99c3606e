/*
 * Merges separate state flows into one AccountRouterUiState stream for the account router screen.
 * Logins run through login or its Facebook and Google wrappers, which toggle the loading flag, log
 * the login, request navigation and refresh passes. Event-like fields stay set until the screen
 * calls the matching clear or dismiss method.
 */
package cz.welnorex.portmonka.login.router

import analytics2.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.LastLogin
import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.passes.persistence.PassRepository
import androidx.navigation.NavOptions
import app.analytics4.AnalyticsEvents
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import legal.LegalTerm
import app.analytics.NavAction
import navigation.HtmlUtils

/**
 * logEvent and the other AnalyticsLogger members are forwarded to analyticsDelegate.
 */
open class AccountRouterVM(
    internal val userRepo: UserRepository,
    private val passRepository: PassRepository,
    analyticsDelegate: AnalyticsLogger,
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    /**
     * Written only by the collector started in init, so it holds the all-defaults state until the
     * first combined emission.
     */
    private val _uiState = MutableStateFlow(AccountRouterUiState())
    val uiState: StateFlow<AccountRouterUiState> = _uiState

    /**
     * Each event-like flow is a StateFlow, so assigning a value equal to the current one emits
     * nothing; the screen must reset it before the same event can fire again.
     */
    private val invokeSocialLoginFlow = MutableStateFlow<SocialNetwork?>(null)
    private val showLoginFailedDialog = MutableStateFlow(false)
    private val openUrl = MutableStateFlow<String?>(null)
    private val loadingVisible = MutableStateFlow(false)
    private val navigateTo = MutableStateFlow<NavAction?>(null)
    private val passwordTextFlow = MutableStateFlow("")
    private val emailTextFlow = MutableStateFlow("")

    /**
     * True only for a non-empty password plus an email accepted by HtmlUtils.isValidEmail; an
     * empty email gives false whatever the password.
     */
    private val isButtonEnabledFlow = combine(
        passwordTextFlow,
        emailTextFlow
    ) { password, email ->
        password.isNotEmpty() && HtmlUtils.isValidEmail(email)
    }

    init {
        viewModelScope.launch {
            // Read once before combining, so later session changes never reach the UI state.
            val lastLogin = userRepo.getSessionState()

            // Combine all screen state flows together with the last login loaded once above
            val viewStateFlows = arrayOf(
                invokeSocialLoginFlow,
                openUrl,
                loadingVisible,
                isButtonEnabledFlow,
                flowOf(lastLogin),
                navigateTo,
                emailTextFlow,
                passwordTextFlow,
                showLoginFailedDialog
            )

            // combine waits until every source has emitted, and keeps reusing the single value
            // from flowOf after it completes. The index casts below must match the array order
            // above; only lastLogin uses a safe cast and becomes null on a type mismatch.
            combine(
                flows = *viewStateFlows
            ) { flowValues ->
                AccountRouterUiState(
                    loadingVisible = flowValues[2] as Boolean,
                    loginButtonEnabled = flowValues[3] as Boolean,
                    invokeSocialLogin = flowValues[0] as SocialNetwork?,
                    lastLogin = flowValues[4] as? LastLogin,
                    emailText = flowValues[6] as String,
                    passwordText = flowValues[7] as String,
                    openUrl = flowValues[1] as String?,
                    navigateTo = flowValues[5] as NavAction?,
                    showLoginFailedDialog = flowValues[8] as Boolean

                )
            }.collect { state ->
                _uiState.update { state }
            }
        }
    }

    /**
     * Pops the back stack down to the router, keeping the router itself since inclusive is false,
     * then moves to the main tab screen.
     */
    private fun navigateAfterLogin() {
        navigateTo.value =
            NavAction.Action(
                resId = R.id.action_router_to_accountRouterFragment_to_tabBoxMainFragment,
                navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.accountRouterFragment, false)
                    .build()
            )
    }

    /**
     * On true it logs a login event tagged with the login type, requests navigation and only then
     * fetches the pass list; on false it raises the failure dialog. Loading is hidden after either
     * branch.
     */
    fun login(
        loginRequest: suspend () -> Boolean,
        loginType: LoginType
    ) {
        viewModelScope.launch {
            loadingVisible.value = true

            val loggedIn = loginRequest()

            if (loggedIn) {
                logEvent(tag = "login", bundle = AnalyticsEvents.typeBundle(loginType.type))
                navigateAfterLogin()
                passRepository.fetchPassList()
            } else {
                showLoginFailedDialog.value = true
            }

            loadingVisible.value = false
        }
    }

    fun processFacebookLogin(result: LoginResult) {
        login({ userRepo.signInWithFacebook(result.accessToken) }, LoginType.FACEBOOK)
    }

    fun processGoogleLogin(account: GoogleSignInAccount) {
        login({ userRepo.signInWithGoogle(account) }, LoginType.GOOGLE)
    }

    /**
     * Facebook and Google only set the social login request for the screen to act on; credentials
     * navigate to a separate screen, and any other type throws IllegalStateException.
     */
    fun onLoginTypeSelected(type: LoginType) {
        when (type) {
            LoginType.FACEBOOK -> invokeSocialLoginFlow.value =
                SocialNetwork.FACEBOOK

            LoginType.GOOGLE -> invokeSocialLoginFlow.value =
                SocialNetwork.GOOGLE

            LoginType.CREDENTIALS -> navigateTo.value =
                NavAction.Action(
                    R.id.action_accountRouterFragment_to_credentialsLoginFragment
                )

            else -> throw IllegalStateException("other login types are not supported in this screen")
        }
    }

    fun onRegisterClicked() {
        navigateTo.value =
            NavAction.Action(R.id.action_accountRouterFragment_to_credentialsRegisterFragment)
    }

    fun showLoginFailed() {
        showLoginFailedDialog.value = true
    }

    /**
     * Terms without a URL are ignored, leaving the current openUrl untouched.
     */
    fun openLegalTerm(term: LegalTerm) {
        term.url?.let {
            openUrl.value = it
        }
    }

    fun clearNavigation() {
        navigateTo.value = null
    }

    fun clearOpenUrl() {
        openUrl.value = null
    }

    fun dismissLoginFailedDialog() {
        showLoginFailedDialog.value = false
    }

    fun clearSocialLogin() {
        invokeSocialLoginFlow.value = null
    }
}

/*
 * Keeps each piece of the credentials login screen state in its own MutableStateFlow. An init
 * coroutine combines them into one CredentialsLoginUiState exposed as uiState, and some of the
 * same flows are also exposed as LiveData. Input handlers write the raw flows. loginViaCredentials
 * reads the composed state and hands a LoginRequest2 to LoginCoroutine, which writes loading,
 * failure and navigation back through the internal flows.
 */
package cz.welnorex.portmonka.login.credentials.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import analytics2.AnalyticsLogger
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.persistence.PassRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import legal.LegalTerm
import navigation.HtmlUtils

class CredentialsLoginVM(
    internal val userRepo: UserRepository,
    internal val passRepository: PassRepository,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    // Composite UiState provides access to all states as observe(public)able state
    private val _uiState = MutableStateFlow(CredentialsLoginUiState())
    /**
     * Only the combine collector in init writes this, so it keeps the default state until every
     * combined flow has emitted.
     */
    val uiState: StateFlow<CredentialsLoginUiState> = _uiState

    // All relevant states, those are used to compose UiState
    internal val showLoginFailedDialog = MutableStateFlow(false)
    private val openUrl = MutableStateFlow<String?>(null)
    internal val loadingVisible = MutableStateFlow(false)
    private val navigateTo = MutableStateFlow<NavAction?>(null)
    private val passwordTextFlow = MutableStateFlow("")
    internal val emailTextFlow = MutableStateFlow("")

    // The same states under the names the older LoginFragment observes: where to go after the
    // login, a failed login, the e-mail and the loading overlay.
    val success = navigateTo.filterNotNull().asLiveData()
    val error = showLoginFailedDialog.filter { it }.asLiveData()
    val email = emailTextFlow.asLiveData()
    val loading = loadingVisible.asLiveData()
    /**
     * Login needs a non-empty password and an address accepted by HtmlUtils.isValidEmail; for
     * example, password "a" with an email the check rejects gives false.
     */
    private val isButtonEnabledFlow = passwordTextFlow.combine(emailTextFlow) { password, email ->
        password.isNotEmpty() && HtmlUtils.isValidEmail(email)
    }

    // combine() only handles 5 flows directly
    init {
        viewModelScope.launch {
            val lastLogin = userRepo.getSessionState()

            // The combine lambda picks values by position with casts, so reordering this list
            // breaks those casts.
            val allFlowList =
                listOf(
                    openUrl,
                    loadingVisible,
                    isButtonEnabledFlow,
                    flowOf(lastLogin),
                    navigateTo,
                    emailTextFlow,
                    passwordTextFlow,
                    showLoginFailedDialog
                )

            // combine waits for a first value from every flow, and the StateFlows have one at
            // once, so the first state follows right after getSessionState returns; any later
            // input change rebuilds the whole state.
            combine(allFlowList) { o ->
                CredentialsLoginUiState(
                    loadingVisible = o[1] as Boolean,
                    loginButtonEnabled = o[2] as Boolean,
                    emailText = o[5] as String,
                    passwordText = o[6] as String,
                    openUrl = o[0] as String?,
                    navigateTo = o[4] as NavAction?,
                    showLoginFailedDialog = o[7] as Boolean
                )
            }
                .collect { state ->
                    _uiState.update { state }
                }
        }

        viewModelScope.launch {
            prefillLastLoginEmail()
        }
    }

    fun loginViaCredentials() {
        viewModelScope.launch {
            val email = uiState.value.emailText
            val password = uiState.value.passwordText
            val type = LoginType.CREDENTIALS.type

            // Saving the login type runs in its own coroutine, so it does not hold up the event
            // log or the login below.
            viewModelScope.launch {
                saveLoginType(type)
            }

            logEvent(tag = "login_credentials")

            val loginRequest = LoginRequest2(userRepo, email, password)

            // Login has been requested
            viewModelScope.launch {
                // The result reaches uiState through the combine in init, because LoginCoroutine
                // sets this view model's loading, failure and navigation flows.
                LoginCoroutine(this@CredentialsLoginVM) {
                    loginRequest()
                }.run()
            }
        }
    }

    /**
     * Called by LoginCoroutine on success; popUpTo with inclusive false clears the back stack
     * above AuthNavigation and keeps that entry.
     */
    internal fun navigateAfterLogin() {
        // Update navigation state separately
        navigateTo.value = NavAction.Action(
            resId = R.id.action_CredentialsLoginFragment_to_DemoModeFragment,
            navOptions = NavOptions.Builder().setPopUpTo(R.id.AuthNavigation, false).build()
        )
    }

    fun onForgotPasswordClicked() {
        logEvent(tag = "login_forgotten_password")

        // Update navigation state separately
        navigateTo.value = NavAction.Action(R.id.action_CredentialsLoginFragment_to_ForgottenPasswordFragment)
    }

    fun onEmailChanged(value: String) {
        emailTextFlow.value = value
    }

    fun onPasswordChanged(value: String) {
        passwordTextFlow.value = value
    }

    /**
     * A term without a url leaves any pending URL as it was.
     */
    fun onTermSelected(term: LegalTerm) {
        // Update url only if a url is provided
        term.url?.let { title ->
            openUrl.value = title
        }
    }

    fun clearNavigation() {
        navigateTo.value = null
    }

    fun clearOpenUrl() {
        openUrl.value = null
    }

    /**
     * Resetting to false lets a later failure emit true again, since a StateFlow skips values
     * equal to the current one.
     */
    fun dismissLoginFailedDialog() {
        showLoginFailedDialog.value = false
    }
}

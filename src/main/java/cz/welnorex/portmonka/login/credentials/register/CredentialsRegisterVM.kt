/*
 * Keeps the registration form in a single MutableStateFlow of CredentialsRegisterUiState and
 * recomputes whether the register button is enabled on every field edit. Screens read it as
 * uiState or through LiveData views derived from it. onRegisterClicked runs
 * userRepo.loginWithEmail in viewModelScope with the current e-mail and password. On success it
 * logs a "register" analytics event and raises the success dialog; on failure it raises the fail
 * dialog. Navigation, URL and dialog flags stay set until the matching clear or dismiss method
 * resets them.
 */
package cz.welnorex.portmonka.login.credentials.register

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsLogger
import app.analytics.NavAction
import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.data.user.UserRepository
import legal.LegalTerm
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.HtmlUtils

class CredentialsRegisterVM(
    private val userRepo: UserRepository,
    analyticsDelegateImpl: AnalyticsLogger
) : ViewModel(), AnalyticsLogger by analyticsDelegateImpl {

    /**
     * All changes go through update, which applies its lambda to the latest state atomically, so
     * concurrent edits never overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(CredentialsRegisterUiState())
    val uiState: StateFlow<CredentialsRegisterUiState> = _uiState

    // Parts of uiState under the names the older RegistrationFragment observes; success and error
    // hold a value only once the registration succeeded or failed.
    val success = _uiState.map { it.showSuccessDialog }.distinctUntilChanged().filter { it }.asLiveData()
    /**
     * Emits the e-mail text each time it changes and skips repeats.
     */
    val email = _uiState.map { it.emailText }.distinctUntilChanged().asLiveData()
    /**
     * Because dismissRegisterFailDialog turns the flag back to false, a later failure passes
     * distinctUntilChanged again and is emitted anew.
     */
    val error = _uiState.map { it.showRegisterFailDialog }.distinctUntilChanged().filter { it }.asLiveData()

    // The same under the names the older RegisterFragment observes, and the terms it lists. This
    // view model signs up by e-mail only (AccountRouterVM holds the social sign-in), so nothing
    // posts a social login.
    val registrationSuccessfulEvent = success
    val registerFailLiveEvent = error
    val socialLoginSuccessfulEvent: LiveData<Boolean> = MutableLiveData()
    /**
     * termList returns this same mutable list, so callers fill and read it directly; the view
     * model itself never adds to it.
     */
    private val terms = mutableListOf<LegalTerm>()
    fun termList(): MutableList<LegalTerm> = terms

    /**
     * Example: password and repeat both "secret12" (8 chars) with a valid e-mail gives true, while
     * "secret1" (7 chars) or differing texts gives false.
     */
    private fun validate(password: String, repeated: String, email: String): Boolean =
        password.isNotEmpty() && password == repeated && password.length >= 8 && HtmlUtils.isValidEmail(email)

    fun navigateBack() {
        _uiState.update { it.copy(navigateTo = NavAction.Pop) }
    }

    /**
     * Each field handler recomputes the button flag from its new value plus the other two stored
     * fields, so the flag reflects all three.
     */
    fun updateEmail(email: String) {
        _uiState.update { state ->
            state.copy(
                emailText = email,
                registerButtonEnabled = validate(
                    state.passwordText,
                    state.repeatedPasswordText,
                    email
                )
            )
        }
    }

    fun onPasswordChange(password: String) {
        _uiState.update { state ->
            state.copy(
                passwordText = password,
                registerButtonEnabled = validate(
                    password,
                    state.repeatedPasswordText,
                    state.emailText
                )
            )
        }
    }

    fun onPasswordRepeatChange(repeated: String) {
        _uiState.update { state ->
            state.copy(
                repeatedPasswordText = repeated,
                registerButtonEnabled = validate(state.passwordText, repeated, state.emailText)
            )
        }
    }

    /**
     * A term without a URL is ignored and leaves the state unchanged.
     */
    fun onTermTextClicked(term: LegalTerm) {
        term.url?.let { url ->
            _uiState.update { it.copy(openUrl = url) }
        }
    }

    /**
     * Resetting navigateTo to null keeps a later collector of uiState from acting on the same Pop
     * again.
     */
    fun clearNavigation() {
        _uiState.update { it.copy(navigateTo = null) }
    }

    fun clearOpenUrl() {
        _uiState.update { it.copy(openUrl = null) }
    }

    fun dismissRegisterFailDialog() {
        _uiState.update { it.copy(showRegisterFailDialog = false) }
    }

    fun dismissSuccessDialog() {
        _uiState.update { it.copy(showSuccessDialog = false) }
    }

    /**
     * E-mail and password are read from the state when the coroutine runs. registrationIncomplete
     * becomes false only on success, while failure just raises the fail dialog.
     */
    fun onRegisterClicked() {
        viewModelScope.launch {
            _uiState.update { it.copy(loadingVisible = true) }
            val email = uiState.value.emailText
            val password = uiState.value.passwordText
            val result = userRepo.loginWithEmail(email, password)
            if (result.isSuccess()) {
                // The event records the credentials login type through the delegated
                // AnalyticsLogger.
                logEvent(tag = "register", bundle = bundleOf("type" to LoginType.CREDENTIALS.type))
                _uiState.update { it.copy(loadingVisible = false, showSuccessDialog = true, registrationIncomplete = false) }
            } else {
                _uiState.update { it.copy(loadingVisible = false, showRegisterFailDialog = true) }
            }
        }
    }
}

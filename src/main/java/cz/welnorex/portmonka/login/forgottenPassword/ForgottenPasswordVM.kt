/*
 * Keeps each form field in its own MutableStateFlow and merges them with combine into one
 * read-only ForgottenPasswordUiState. An email edit stores the text and enables the button only
 * for addresses that HtmlUtils accepts. Submitting calls the repository in viewModelScope, sets
 * the loading flag around the call and then raises the success or failure dialog flag. The dismiss
 * methods clear those flags.
 */
package cz.welnorex.portmonka.login.forgottenPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import navigation.HtmlUtils

class ForgottenPasswordVM(
  val userRepository: UserRepository,
) : ViewModel() {

  private val emailText = MutableStateFlow("")
  private val loadingVisible = MutableStateFlow(false)
  private val buttonEnabled = MutableStateFlow(false)
  private val showFailedDialog = MutableStateFlow(false)
  private val showSuccessDialog = MutableStateFlow(false)

  /**
   * Starts from the default state so uiState has a value before combine first emits.
   */
  private val _uiState = MutableStateFlow(ForgottenPasswordUiState())
  val uiState: StateFlow<ForgottenPasswordUiState> = _uiState

    init {
        // Merge the separate state flows into the single UI state
        viewModelScope.launch {
            // Any change to one of the five flows emits a fresh state with all current values.
            combine(
                emailText,
                loadingVisible,
                buttonEnabled,
                showFailedDialog,
                showSuccessDialog
            ) { email, loading, enabled, failed, success ->
                ForgottenPasswordUiState(
                    loadingVisible = loading,
                    emailText = email,
                    buttonEnabled = enabled,
                    showFailedDialog = failed,
                    showSuccessDialog = success,
                )
            }.collect { _uiState.value = it }
        }
  }

  fun onEmailChanged(value: String) {
    emailText.value = value
    buttonEnabled.value = HtmlUtils.isValidEmail(value)
  }
  fun onForgottenPasswordClicked() {
    viewModelScope.launch {
      loadingVisible.value = true
      // The email is read from the combined state, not from emailText directly.
      val response = userRepository.forgottenPassword(requireNotNull(uiState.value.emailText))
      if (response.isSuccess()) {
        showSuccessDialog.value = true
      } else {
        showFailedDialog.value = true
      }
      loadingVisible.value = false
    }
  }
  fun onFailedDialogDismissed() { showFailedDialog.value = false }
  fun onSuccessDialogDismissed() { showSuccessDialog.value = false }
}

/*
 * Holds the change-password form: three text fields, a loading flag and two dialog flags, each in
 * its own MutableStateFlow. The init block combines these with the derived button flag into one
 * ChangePasswordUiState and publishes it through uiState, so every setter call yields a new state.
 * onSaveClicked sends the current field values to UserRepository.changePassword and shows loading
 * during the call. On success it clears the fields and raises the success dialog; on failure it
 * raises the failure dialog. The hide methods reset those dialog flags.
 */
package cz.welnorex.portmonka.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.base.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangePasswordViewModel internal constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Backing state, replaced whole by each emission of the combined flow in init.
     */
    private val _uiState =
        MutableStateFlow(
            ChangePasswordUiState()
        )

    // Private
    private val oldPassword = MutableStateFlow("")
    private val newPassword = MutableStateFlow("")
    private val newPasswordVerify = MutableStateFlow("")
    private val loadingVisible = MutableStateFlow(false)
    /**
     * True only when all three fields are non-blank and the two new entries match exactly; for
     * example "abc" and "abc " do not enable it, since spaces count in the equality check.
     */
    private val buttonEnabled =
        combine(oldPassword, newPassword, newPasswordVerify) { oldPwd, newPwd, newPwdVerify ->
            oldPwd.isBlank().not()
                    && newPwd.isBlank().not()
                    && newPwdVerify.isBlank().not()
                    && newPwd == newPwdVerify
        }
    private val showFailedDialog = MutableStateFlow(false)
    private val showSuccessDialog = MutableStateFlow(false)

    // Public
    val uiState: StateFlow<ChangePasswordUiState> = _uiState

    fun hideFailedDialog() {
        showFailedDialog.value = false
    }

    fun hideSuccessDialog() {
        showSuccessDialog.value = false
    }

    internal fun setOldPassword(value: String) {
        oldPassword.value = value
    }

    internal fun setNewPassword(value: String) {
        newPassword.value = value
    }

    internal fun setNewPasswordVerify(value: String) {
        newPasswordVerify.value = value
    }

    init {
        viewModelScope.launch {
            // The seven-flow combine passes its values as an untyped array in argument order, so
            // the indices below must match the flow list above; reordering either side breaks the
            // casts.
            combine(
                oldPassword,
                newPassword,
                newPasswordVerify,
                loadingVisible,
                buttonEnabled,
                showFailedDialog,
                showSuccessDialog,
            ) { array ->
                ChangePasswordUiState(
                    loadingVisible = array[3] as Boolean,
                    oldPassword = array[0] as String,
                    newPassword = array[1] as String,
                    newPasswordVerify = array[2] as String,
                    buttonEnabled = array[4] as Boolean,
                    showFailedDialog = array[5] as Boolean,
                    showSuccessDialog = array[6] as Boolean,
                )
            }.collect { newState ->
                _uiState.update { newState }
            }
        }
    }

    fun onSaveClicked() {
        viewModelScope.launch {
            loadingVisible.value = true
            // Values are read at click time and passed in the order old, new, verify.
            val result: ApiResult<Unit> = userRepository.changePassword(
                oldPassword.value,
                newPassword.value,
                newPasswordVerify.value
            )

            loadingVisible.value = false

            // Clearing the fields also sets buttonEnabled back to false, because the blank checks
            // fail.
            if (result.isSuccess()) {
                clearPasswordFields()
                showSuccessDialog.value = true
            } else {
                showFailedDialog.value = true
            }
        }
    }

    private fun clearPasswordFields() {
        oldPassword.value = ""
        newPassword.value = ""
        newPasswordVerify.value = ""
    }
}

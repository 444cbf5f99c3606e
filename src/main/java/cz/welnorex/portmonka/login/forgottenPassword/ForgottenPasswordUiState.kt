/*
 * One immutable snapshot of the form; the defaults describe an empty form with no dialogs.
 */
package cz.welnorex.portmonka.login.forgottenPassword

data class ForgottenPasswordUiState(
    val loadingVisible: Boolean = false,
    val emailText: String = "",
    val buttonEnabled: Boolean = false,
    val showFailedDialog: Boolean = false,
    val showSuccessDialog: Boolean = false,
)

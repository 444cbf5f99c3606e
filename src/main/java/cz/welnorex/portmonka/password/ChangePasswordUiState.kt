/*
 * Immutable snapshot of the change-password form, its progress and button flags, and both dialog
 * flags.
 */
package cz.welnorex.portmonka.password

/**
 * The defaults give an empty, idle form.
 */
data class ChangePasswordUiState internal constructor(
    val loadingVisible: Boolean = false,
    val oldPassword: String = "",
    val newPassword: String = "",
    val newPasswordVerify: String = "",
    val buttonEnabled: Boolean = false,
    val showFailedDialog: Boolean = false,
    val showSuccessDialog: Boolean = false,
)

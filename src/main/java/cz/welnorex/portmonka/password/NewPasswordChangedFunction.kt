/*
 * Wraps ChangePasswordViewModel.setNewPassword as a (String) -> Unit callback for the new-password
 * field.
 */
package cz.welnorex.portmonka.password

internal class NewPasswordChangedFunction(private val changePasswordViewModel: ChangePasswordViewModel) : (String) -> Unit {
    override fun invoke(newPassword: String) = changePasswordViewModel.setNewPassword(newPassword)
}

/*
 * Wraps ChangePasswordViewModel.setOldPassword as a (String) -> Unit callback for the
 * current-password field.
 */
package cz.welnorex.portmonka.password

internal class OldPasswordChangedFunction(private val changePasswordViewModel: ChangePasswordViewModel) : (String) -> Unit {
    override fun invoke(oldPassword: String) = changePasswordViewModel.setOldPassword(oldPassword)
}

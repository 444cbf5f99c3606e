/*
 * Wraps ChangePasswordViewModel.setNewPasswordVerify as a (String) -> Unit callback for the
 * confirmation field.
 */
package cz.welnorex.portmonka.password

internal class NewPasswordVerifyChangedFunction(private val changePasswordViewModel: ChangePasswordViewModel) : (String) -> Unit {
    override fun invoke(newVerify: String) = changePasswordViewModel.setNewPasswordVerify(newVerify)
}

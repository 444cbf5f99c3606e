/*
 * Wraps ForgottenPasswordVM.onEmailChanged as a (String) -> Unit function object.
 */
package cz.welnorex.portmonka.login.forgottenPassword

class EmailChangedFunction(
    private val vm: ForgottenPasswordVM
) : (String) -> Unit {

    override fun invoke(email: String) {
        vm.onEmailChanged(email)
    }
}

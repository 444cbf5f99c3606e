/*
 * Forwards each invocation to ForgottenPasswordVM.onFailedDialogDismissed as a () -> Unit.
 */
package cz.welnorex.portmonka.login.forgottenPassword

        class ResetFailedDialogCallback(
    private val vm: ForgottenPasswordVM
) : () -> Unit {

    override fun invoke() {
        vm.onFailedDialogDismissed()
    }
}

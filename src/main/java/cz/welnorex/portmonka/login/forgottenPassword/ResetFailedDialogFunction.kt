package cz.welnorex.portmonka.login.forgottenPassword

/**
 * Lets vm.onFailedDialogDismissed() be passed wherever a () -> Unit is expected.
 */
class ResetFailedDialogFunction(
    private val vm: ForgottenPasswordVM
) : () -> Unit {

    override fun invoke() {
        vm.onFailedDialogDismissed()
    }
}

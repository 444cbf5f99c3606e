package cz.welnorex.portmonka.login.forgottenPassword

/**
 * Lets vm.resetFailedDialog() be passed wherever a () -> Unit is expected.
 */
class ResetFailedDialogFunction(
    private val vm: ForgottenPasswordVM
) : () -> Unit {

    override fun invoke() {
        vm.resetFailedDialog()
    }
}

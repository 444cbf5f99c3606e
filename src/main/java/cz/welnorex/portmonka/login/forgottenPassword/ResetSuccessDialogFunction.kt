package cz.welnorex.portmonka.login.forgottenPassword

/**
 * Lets vm.resetSuccessDialog() be passed wherever a () -> Unit is expected.
 */
class ResetSuccessDialogFunction(
    private val vm: ForgottenPasswordVM
) : () -> Unit {

    override fun invoke() {
        vm.resetSuccessDialog()
    }
}

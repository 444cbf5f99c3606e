package cz.welnorex.portmonka.login.forgottenPassword

/**
 * Lets vm.onSuccessDialogDismissed() be passed wherever a () -> Unit is expected.
 */
class ResetSuccessDialogFunction(
    private val vm: ForgottenPasswordVM
) : () -> Unit {

    override fun invoke() {
        vm.onSuccessDialogDismissed()
    }
}

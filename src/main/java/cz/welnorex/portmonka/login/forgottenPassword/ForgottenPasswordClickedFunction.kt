package cz.welnorex.portmonka.login.forgottenPassword

/**
 * Wraps vm.onForgottenPasswordClicked() as a () -> Unit for click handlers.
 */
class ForgottenPasswordClickedFunction(
    private val vm: ForgottenPasswordVM
) : () -> Unit {

    // Launches the password reset request in the view model's scope
    override fun invoke() {
        vm.onForgottenPasswordClicked()
    }
}

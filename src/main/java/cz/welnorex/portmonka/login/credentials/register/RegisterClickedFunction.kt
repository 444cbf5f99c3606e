package cz.welnorex.portmonka.login.credentials.register

/**
 * Adapts the register action into a () -> Unit callback for the button.
 */
class RegisterClickedFunction(private val viewModel: CredentialsRegisterVM) :
    () -> Unit {
    // Starts the registration in the view model's coroutine scope
    override fun invoke() = viewModel.onRegisterClicked()
}

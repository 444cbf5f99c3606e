package cz.welnorex.portmonka.login.credentials.login

/**
 * Makes the same view-model call as ResetSignInFailedFlagAction.
 */
class ResetSignInFailedFlagCallback(private val viewModel: CredentialsLoginViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.resetSignInFailedFlag()
    }
}

/*
 * Callback that dismisses the login-failed dialog through the tutorial view model.
 */
package cz.welnorex.portmonka.tutorial

internal class ResetFailedDialogFunction(val viewModel: TutorialViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.dismissLoginFailedDialog()
    }
}

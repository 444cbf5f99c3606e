/*
 * When invoked, it asks the tutorial view model to dismiss the login-failed dialog.
 */
package cz.welnorex.portmonka.tutorial

internal class ResetFailedDialogHandler(val viewModel: TutorialViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.dismissLoginFailedDialog()
    }
}

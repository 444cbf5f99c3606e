/*
 * Click callback that forwards to the tutorial view model's account handler, usable as a () ->
 * Unit.
 */
package cz.welnorex.portmonka.tutorial

class AccountClickAction(private val viewModel: TutorialViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onAccountClicked()
    }
}

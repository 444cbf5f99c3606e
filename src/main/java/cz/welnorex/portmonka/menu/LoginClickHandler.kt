/*
 * Wraps the view model as a no-argument callback that calls onProfileClicked.
 */
package cz.welnorex.portmonka.menu

internal class LoginClickHandler(private val viewModel: MenuVM) : () -> Unit {
    override fun invoke() = viewModel.onProfileClicked()
}

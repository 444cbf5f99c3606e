package cz.welnorex.portmonka.settings

/**
 * Forwards the notifications click, passing no argument to the view model.
 */
internal class NotificationsClickedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onNotificationsClicked()
    }
}

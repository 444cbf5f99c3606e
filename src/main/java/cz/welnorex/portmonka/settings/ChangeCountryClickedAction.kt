package cz.welnorex.portmonka.settings

/**
 * Forwards the change-country click, passing no argument.
 */
internal class ChangeCountryClickedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onChangeCountryClicked()
    }
}

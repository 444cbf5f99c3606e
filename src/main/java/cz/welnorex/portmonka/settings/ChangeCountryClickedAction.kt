/*
 * Forwards a country-change tap by calling onChangeCountryClicked in a coroutine on
 * viewModelScope. invoke returns at once, and the work is cancelled if the view model is cleared.
 */
package cz.welnorex.portmonka.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ChangeCountryClickedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.onChangeCountryClicked() }
    }
}

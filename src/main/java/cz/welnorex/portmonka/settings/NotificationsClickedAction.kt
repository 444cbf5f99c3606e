/*
 * Forwards a notifications tap by calling onNotificationsClicked in a coroutine on viewModelScope.
 * invoke returns at once, and the work is cancelled if the view model is cleared.
 */
package cz.welnorex.portmonka.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class NotificationsClickedAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.onNotificationsClicked() }
    }
}

package cz.welnorex.portmonka.promos.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RefreshFunction(private val viewModel: PromosVM) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // The flag is set before the reload starts, so the pull indicator shows at once.
            viewModel.isRefreshing.value = true
            // Reload runs as its own coroutine in the view model scope
            viewModel.viewModelScope.launch {
                viewModel.refreshPromos()
            }
        }
    }
}

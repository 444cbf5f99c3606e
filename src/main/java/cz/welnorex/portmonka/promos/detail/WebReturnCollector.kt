/*
 * Watches the current back-stack entry's saved state for the web screen's result.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.collectLatest
import navigation.Navigator2

suspend fun Navigator2.collectWebReturn(viewModel: PromoDetailVM) {
    // Returns at once when there is no entry. collectLatest cancels unfinished handling when a
    // newer value arrives.
    NavHostFragment.findNavController(this)
        .currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow<Boolean?>("web fragment return key", null)
        ?.collectLatest(WebReturnResultHandler(viewModel))
}

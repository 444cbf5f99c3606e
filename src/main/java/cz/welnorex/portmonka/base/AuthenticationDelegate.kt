package cz.welnorex.portmonka.base

import app.analytics.NavAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Handle user authentication
 */
interface AuthenticationDelegate {

    /**
     * Observe navigation to login screen.
     * Null if user is logged in.
     * Otherwise the login screen is returned.
     * Must be called in compose method.
     */
    fun observeLoginNavigation(): StateFlow<NavAction?>

    /**
     * Check user state. Should be called in init method of viewModel
     * @param viewModelScope for launch coroutine block
     * @param onScreenAvailable will be called if user is logged in
     */
    fun checkUserState(viewModelScope: CoroutineScope, onScreenAvailable: suspend CoroutineScope.() -> Unit)
}

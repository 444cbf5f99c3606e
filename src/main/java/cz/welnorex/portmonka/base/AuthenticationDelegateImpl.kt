/*
 * Checks once whether the user is logged in. If so, it runs the screen's callback; if not, it
 * publishes a login navigation action. goToLogin starts as null and is only set on the logged-out
 * path. Collectors read it through observeLoginNavigation as a read-only StateFlow.
 */
package cz.welnorex.portmonka.base

import androidx.navigation.navOptions
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AuthenticationDelegateImpl(
    private val userRepository: UserRepository,
) : AuthenticationDelegate {

    val goToLogin = MutableStateFlow<NavAction?>(null)

    override fun observeLoginNavigation(): StateFlow<NavAction?> = goToLogin

    override fun checkUserState(
        viewModelScope: CoroutineScope,
        onScreenAvailable: suspend CoroutineScope.() -> Unit,
    ) {
        viewModelScope.launch {
            // If the user is not logged in, only the login action is emitted and
            // onScreenAvailable never runs.
            if (!userRepository.observeLoggedIn().first()) goToLogin.value = NavAction.Action(
                R.id.login,
                navOptions = navOptions {
                    // Inclusive popUpTo removes graphDeeplinks and everything above it from the
                    // back stack, so pressing back from login does not return there.
                    popUpTo(R.id.graphDeeplinks) { inclusive = true }
                },
            ) else onScreenAvailable()
        }
    }
}

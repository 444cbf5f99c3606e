/*
 * Navigates whenever the view model's login action becomes non-null. The action is collected only
 * while the lifecycle is at least started, and a null value does nothing.
 */
package cz.welnorex.portmonka.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.leaflets.DeeplinkViewModel
import navigation.Navigator

@Composable
fun AuthenticationHandler(viewModel: DeeplinkViewModel, navigator: Navigator) {
    val goToLogin = viewModel.observeLoginNavigation().collectAsStateWithLifecycle()
    LaunchedEffect(goToLogin.value) {
        goToLogin.value?.let { navigator.navigate(it) }
    }
}

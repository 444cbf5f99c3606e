/*
 * Embeds the fragment-based navigation host in Compose. It inflates a layout holding a
 * NavHostFragment and passes that fragment's NavController to the caller whenever the view is
 * updated.
 */
package cz.welnorex.portmonka

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import theme.AppTheme

@Composable
fun NavHostContent(
    innerPadding: PaddingValues,
    onNavControllerReady: (NavController) -> Unit
) {
    // The order of modifiers matters. Scaffold padding is applied, then marked consumed so that
    // imePadding adds only the keyboard inset beyond it. The background is drawn inside the
    // padding.
    AndroidViewBinding(
        factory = NavHostBindingInflater,
        modifier = Modifier
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding)
            .imePadding()
            .fillMaxSize()
            .animateContentSize()
            .background(color = AppTheme.colors.uiColors.surface),
        update = remember(onNavControllerReady) {
            {
                // The update block runs after inflation and again on recomposition, so the
                // callback may receive the same controller more than once.
                val navHostFragment = this.navHostFragment.getFragment<NavHostFragment>()
                // apply accepts the (NavController) -> Unit callback as a receiver lambda, so this
                // simply calls it with the controller.
                navHostFragment.navController.apply(onNavControllerReady)
            }
        },
    )
}

package cz.welnorex.portmonka.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import theme.PortmonkaTheme

/**
 * Convenience function for creating a `ComposeView` within a `Fragment`.
 *
 * The [content] is shown inside the app theme, and the composition is disposed
 * when the view tree's lifecycle is destroyed.
 */
fun Fragment.setComposeContent(content: @Composable () -> Unit): ComposeView = ComposeView(requireContext()).apply {
    // The composition is released with the fragment's view lifecycle, not the fragment itself, so
    // a recreated view gets a fresh composition.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        PortmonkaTheme(false) {
            content()
        }
    }
}

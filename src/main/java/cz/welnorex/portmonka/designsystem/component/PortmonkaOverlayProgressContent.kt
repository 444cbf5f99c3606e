/*
 * Chooses what a Box shows on each call: a centered progress indicator on a half-transparent
 * surface color while showProgress is true, otherwise the stored content. The instance keeps the
 * content and the BoxScope it runs in, so it can be used where only a scope and a flag are passed
 * in, such as an AnimatedContent body.
 */
package cz.welnorex.portmonka.designsystem.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppTheme

// Shows a dimmed box with a centered progress indicator while in progress, otherwise the wrapped content.
class PortmonkaOverlayProgressContent(
    private val content: @Composable BoxScope.() -> Unit,
    private val boxScope: BoxScope
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, showProgress: Boolean) {
        if (showProgress) {
            Box(
                modifier = Modifier
                    .background(color = AppTheme.colors.uiColors.surface.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                PortmonkaProgress()
            }
        } else {
            // The content runs in the BoxScope given at construction, not a new one, so its
            // alignment modifiers refer to that outer Box.
            content(boxScope)
        }
    }
}

/*
 * Provides loading indicators. overlayProgress draws the caller's content and stacks an
 * AnimatedContent over it that shows boxProgress while visible is true. boxProgress dims its whole
 * area with a half-transparent surface color and centers PortmonkaProgress, a circular spinner in
 * the theme's primary action color.
 */
@file:JvmName("OverlayProgressKt")

package cz.welnorex.portmonka.designsystem.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * Fills all available space, so it covers whatever lies beneath it, while the 0.5 alpha leaves
 * that content half visible.
 */
@Composable
fun boxProgress(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.uiColors.surface.copy(alpha = .5f)),
        contentAlignment = Alignment.Center,
    ) {
        PortmonkaProgress()
    }
}

@Composable
fun overlayProgress(visible: Boolean, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The content is drawn first so that the AnimatedContent declared after it sits above it
        // in z-order.
        content(this@Box)
        // matchParentSize keeps the animated area the same size as the outer Box, so the spinner
        // covers the content.
        AnimatedContent(targetState = visible, modifier = Modifier.matchParentSize(), label = "animatedContent") { isVisible ->
            // The spinner overlay is shown only while visible
            if (isVisible) boxProgress()
        }
    }
}

@Composable
fun PortmonkaProgress(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = AppTheme.colors.actionColors.primary)
}

/*
 * Holds one shared composable lambda that draws the close icon from a vector resource, tinted with
 * the theme's headline text colour.
 */
package cz.welnorex.portmonka.cards.search

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.R
import theme.AppTheme

internal object ComposableSingletons {
    /**
     * A null contentDescription gives accessibility services no label for this icon.
     */
    val `lambda-1`: @Composable (() -> Unit) = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = null,
            tint = AppTheme.colors.textColors.headline
        )
    }
}

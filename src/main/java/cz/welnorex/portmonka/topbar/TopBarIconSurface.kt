/*
 * Draws a circular, colored button for one top-bar action. A Surface, padded and then sized and
 * clipped to a circle, hosts an IconButton that fills it and forwards clicks to onActionClicked.
 * The icon slot is optional: when it is null the button still takes clicks but shows nothing.
 */
package cz.welnorex.portmonka.topbar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import theme.AppTheme
import theme.Dimensions

class TopBarIconSurface(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val onActionClicked: () -> Unit,
    private val icon: (@Composable () -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // Padding comes before size, so the end gap sits outside the fixed-size circle and spaces
        // it from the next action. The clip then cuts only the inner circle.
        Surface(
            modifier = modifier
                .padding(
                    end = Dimensions.small50
                ).size(
                    Dimensions.topBarBackgroundActionSize
                ).clip(
                    shape = CircleShape
                ),
            shape = CircleShape,
            color = backgroundColor,
        ) {
            // The button fills the whole surface so the entire circle is clickable. Its content
            // color comes from the theme headline text color.
            IconButton(
                onClick = onActionClicked,
                modifier = Modifier.fillMaxSize(),
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.colors.textColors.headline
                ),
            ) {
                icon?.invoke()
            }
        }
    }
}

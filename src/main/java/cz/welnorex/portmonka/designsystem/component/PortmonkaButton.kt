/*
 * Holds what a button shows and draws it through an extension operator on RowScope. Code inside a
 * button's row content can draw it by invoking the instance.
 */
package cz.welnorex.portmonka.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import theme.Dimensions

// Button content: an optional leading icon followed by the centered label.
class PortmonkaButtonContent(
    @DrawableRes val iconRes: Int?,
    val isUpperCase: Boolean,
    val label: String,
    val textStyle: TextStyle
) {
    @Composable
    operator fun RowScope.invoke() {
        iconRes?.let {
            // Color.Unspecified keeps the vector's own colours instead of the content colour. A
            // null contentDescription leaves the label to describe the button.
            Icon(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // The gap is added only together with an icon, so a label without an icon has no
            // leading space.
            Spacer(Modifier.width(Dimensions.small100))
        }
        Text(
            style = textStyle,
            text = if (isUpperCase) label.uppercase() else label,
            textAlign = TextAlign.Center
        )
    }
}

/*
 * Holds two fixed composable lambdas that draw the card-detail top bar icons, an edit icon and a
 * vertical "more" icon, both at the shared icon size and tinted with the theme colour from
 * readColorLong.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.welnorex.portmonka.R
import theme.AppTheme
import theme.Dimensions
import app.util.readColorLong

object CardDetailTopBarLambdas {
    /**
     * As object vals, each lambda is created once and shared by every caller; contentDescription
     * is null, so neither icon is announced by screen readers.
     */
    val iconOneLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier.size(Dimensions.iconSize),
            tint = AppTheme.readColorLong()
        )
    }
    val iconTwoLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_more_vert),
            contentDescription = null,
            modifier = Modifier.size(Dimensions.iconSize),
            tint = AppTheme.readColorLong()
        )
    }
}

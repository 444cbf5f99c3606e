/*
 * Provides one shared composable lambda for a column that draws the stores card row. The row is a
 * headline label followed by a trailing "more" icon, both in the plain text colour.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.promos.R
import theme.getColors
import theme.getTypography

internal object StoresSingletons {
    /**
     * The lambda is typed as a ColumnScope extension so it can be passed where column content is
     * expected. The Row inside does not use that scope.
     */
    val storesCardContentLambda: @Composable (ColumnScope.() -> Unit) = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.promoDetailButtonStoresText),
                color = getColors().textColors.plain,
                modifier = Modifier.weight(1f, fill = false),
                style = getTypography().headline.sub
            )

            // A null contentDescription means accessibility services read only the label.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_more_button),
                contentDescription = null,
                tint = getColors().textColors.plain,
            )
        }
    }
}

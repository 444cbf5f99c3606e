/*
 * Draws one store row: a store icon, then a column with the store's name above its address. The
 * whole row is clickable with a ripple and reports the store to onStoreClicked. Both lines of text
 * use the same 15 sp line height.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.util.readColorLong
import theme.AppTheme
import app.ui.TabConfigurator
import cz.welnorex.portmonka.R
import model.Store2 as Store
import theme.Dimensions
import theme.getTypography
import app.util.getThemeTextStyle

@Composable
fun StoreItem(
    store: Store,
    onStoreClicked: (Store) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.clickable(
            remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = { onStoreClicked(store) }
        ),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small150),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_store),
            contentDescription = null,
            modifier = modifier.padding(Dimensions.normal100),
            tint = AppTheme.readColorLong()
        )
        Column(
            modifier = modifier
                .weight(1.0f)
                .padding(end = Dimensions.normal100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = store.name,
                textAlign = TextAlign.Start,
                color = AppTheme.colors.textColors.headline,
                style = getThemeTextStyle().copy(lineHeight = storeNameLineHeight),
            )
            // The address uses the tab's theme color and the condensed paragraph style, with the
            // name's line height so both lines are spaced evenly.
            Text(
                text = store.address,
                textAlign = TextAlign.Start,
                color = TabConfigurator.getThemeColor(),
                style = getTypography().paragraph.condensed
                    .copy(lineHeight = storeNameLineHeight),
            )
        }
    }
}

/**
 * Line height shared by the name and address texts.
 */
private val storeNameLineHeight = 15.sp

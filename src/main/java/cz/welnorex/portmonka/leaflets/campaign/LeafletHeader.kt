/*
 * Draws the campaign header row, with the seller logo on the left and the title, a leaflet count
 * line and an optional region-change button on the right. The caller decides whether the button
 * appears and receives its clicks through onChangeRegionsClicked, and the header keeps no state of
 * its own.
 */
package cz.welnorex.portmonka.leaflets.campaign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.animateContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import cz.welnorex.portmonka.promos.detail.component.SellerLogo
import theme.Dimensions
import theme.AppTheme as Theme
import model.SellerLogoData

/**
 * This is an extension on ColumnScope, so callers must place it inside a Column.
 */
@Composable
internal fun ColumnScope.LeafletHeader(
    logo: String,
    color: String,
    title: String,
    leafletCount: Int,
    showChangeRegion: Boolean,
    onChangeRegionsClicked: () -> Unit,
) {

    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimensions.medium100),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(Dimensions.small150),
    ) {

        // After spacing, the 0.4 and 0.6 weights give the logo 40 percent of the row's width and
        // the text column 60 percent. The 1.6 aspect ratio then derives the logo's height from
        // that width.
        SellerLogo(
            SellerLogoData(logo, color),
            modifier = Modifier
                .aspectRatio(1.6f)
                .weight(0.4f),
        )
        // animateContentSize smooths the height change when the region button appears or
        // disappears.
        Column(
            modifier = Modifier
                .padding(vertical = Dimensions.small50)
                .weight(0.6f)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = title,
                color = Theme.colors.text.primary,
                style = Theme.typography.title.medium,
            )

            LeafletCountText(leafletCount)

            // The spacer and the button are composed only when showChangeRegion is true, so no
            // space is kept for them when it is false.
            if (showChangeRegion) {

                Spacer(Modifier.height(Dimensions.small100))
                val buttonStyle: TextStyle = Theme.typography.body.small

                val changeRegionText: String = stringResource(R.string.region_change)
                // The button's height is fixed by regionButtonHeight rather than by its text size.
                val buttonModifier = Modifier.height(regionButtonHeight)
                    .background(
                        Theme.colors.background.secondary,
                        RoundedCornerShape(Dimensions.small100)
                    )


                PortmonkaTextButton(
                    onClick = { onChangeRegionsClicked() },
                    text = changeRegionText,
                    style = buttonStyle,
                    modifier = buttonModifier,
                )

            }
        }
    }
}

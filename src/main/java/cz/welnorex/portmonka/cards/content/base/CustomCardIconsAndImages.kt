/*
 * Renders the editing section for a custom card: a titled horizontal row of selectable icons, a
 * titled row of selectable colors, and a trailing image heading. CustomCardIconsAndImages passes
 * its lists, selections and callbacks down to CustomCardIcons and CustomColors. Those draw one
 * clickable circle per item through CustomIcon or CustomColor. No selection is stored here: an
 * item is highlighted only when it equals the selected value passed in, so the caller must update
 * that value from the click callbacks for the highlight to move.
 */
package cz.welnorex.portmonka.cards.content.base

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.util.getThemeTextStyle
import app.ui.TabConfigurator
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import theme.AppTheme
import theme.Dimensions

/**
 * The 1 dp padding inside the 50 dp circle leaves a thin ring of the card's container color around
 * the surface-colored inner circle, and that ring is what shows selection.
 */
private const val ICON_BOX_SIZE = 50
private const val ICON_BOX_PADDING = 1
/**
 * Converted to pixels in CustomColor and handed to customColorBox as its padding.
 */
private const val COLOR_BOX_PADDING = 2

@Composable
fun CustomCardIconsAndImages(
    onIconClicked: (CustomCardIcon) -> Unit,
    onColorClicked: (CustomCardColor) -> Unit,
    icons: List<CustomCardIcon>,
    colors: List<CustomCardColor>,
    selectedIcon: CustomCardIcon?,
    selectedColor: CustomCardColor?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.cards_content_edit_icon).uppercase(),
            color = TabConfigurator.getThemeColor(),
            style = AppTheme.typography.headline.box,
        )
        CustomCardIcons(
            onIconClicked = onIconClicked,
            icons = icons,
            selectedIcon = selectedIcon,
            modifier = Modifier
                .padding(bottom = Dimensions.small150),
        )
        // The color and image headings use getThemeTextStyle, while the icon heading uses the
        // headline box style.
        Text(
            text = stringResource(R.string.cards_content_edit_color).uppercase(),
            color = TabConfigurator.getThemeColor(),
            style = getThemeTextStyle(),
        )
        CustomColors(
            onColorClicked = onColorClicked,
            colors = colors,
            selectedColor = selectedColor,
        )
        // Nothing follows this heading in the column; its top padding separates it from the color
        // row.
        Text(
            text = stringResource(R.string.cards_content_edit_image).uppercase(),
            modifier = Modifier
                .padding(top = Dimensions.small150),
            color = TabConfigurator.getThemeColor(),
            style = getThemeTextStyle(),
        )
    }
}

@Composable
fun CustomCardIcons(
    onIconClicked: (CustomCardIcon) -> Unit,
    icons: List<CustomCardIcon>,
    selectedIcon: CustomCardIcon?,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small50),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(icons) {
            // With a null selectedIcon, no icon in the row is highlighted.
            CustomIcon(
                iconRes = it.iconRes,
                onClick = {
                    onIconClicked(it)
                },
                selected = it == selectedIcon,
            )
        }
    }
}

@Composable
fun CustomIcon(
    @DrawableRes iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = CircleShape
    // Selected items get the primary action color and others the primary container color, seen
    // only as the 1 dp ring because the inner Box covers the rest.
    PortmonkaClickableCard(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (selected) AppTheme.colors.actionColors.primary else AppTheme.colors.uiColors.primaryContainer,
        ),
    ) {
        Box(
            Modifier
                .size(ICON_BOX_SIZE.dp)
                .padding(ICON_BOX_PADDING.dp)
                .background(AppTheme.colors.uiColors.surface, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is decorative, with no content description, and is tinted with the current
            // theme color.
            Icon(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.small150),
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = null,
                tint = TabConfigurator.getThemeColor(),
            )
        }
    }
}

@Composable
fun CustomColors(
    onColorClicked: (CustomCardColor) -> Unit,
    colors: List<CustomCardColor>,
    selectedColor: CustomCardColor?,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small50),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(colors) {
            // The color's cardColor string is passed on unchanged as the name; with a null
            // selectedColor, no color is highlighted.
            CustomColor(
                name = it.cardColor,
                onClick = {
                    onColorClicked(it)
                },
                selected = it == selectedColor,
            )
        }
    }
}

@Composable
fun CustomColor(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = CircleShape
    // This surface color is what customColorBox receives as surfaceColor.
    val blackColor = AppTheme.colors.uiColors.surface
    // Converts 2 dp to pixels with the current density, so at a density of 3.0 it gives 6 px.
    val borderWidthPx = with(LocalDensity.current) {
        COLOR_BOX_PADDING.dp.toPx()
    }
    PortmonkaClickableCard(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (selected) AppTheme.colors.actionColors.primary else AppTheme.colors.uiColors.primaryContainer,
        ),
    ) {
        // customColorBox returns a function that is applied here to the card's content scope
        // through (this).
        customColorBox(
            surfaceColor = blackColor,
            color = name,
            paddingPx = borderWidthPx,
        )(this)
    }
}

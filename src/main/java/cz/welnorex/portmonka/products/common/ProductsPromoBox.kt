/*
 * Shows a full-width card that promotes a country-specific page. The row splits the card width
 * 40/60 between a logo and a tappable label with a chevron. The country chooses the logo: SK gets
 * its own image and every other country gets the CZ one. Only the label row reacts to taps, and it
 * passes each tap straight to the caller's onClick.
 */
package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.net.model.profile.Country
import theme.AppTheme
import theme.Dimensions

/**
 * Row weights are relative, so 0.4 and 0.6 split the width 40/60; changing only one of them shifts
 * the ratio rather than leaving a gap.
 */
private const val PROMO_LOGO_SIDE = 0.4f
private const val PROMO_TEXT_SIDE = 0.6f

@Composable
fun ProductsPromoBox(country: Country, modifier: Modifier = Modifier, onClick: () -> Unit) {
    PortmonkaCard(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Logo and text share the card width in a fixed ratio
        Row(verticalAlignment = Alignment.CenterVertically) {
            PromoBoxImage(country, Modifier.weight(PROMO_LOGO_SIDE))
            Box(modifier = Modifier.weight(PROMO_TEXT_SIDE)) {
                PromoText(onClick = onClick)
            }
        }
    }
}

@Composable
fun PromoBoxImage(country: Country, modifier: Modifier) {
    // Any country other than SK, including values added to Country later, falls back to the CZ
    // artwork.
    val logo = when (country) {
        Country.SK -> R.drawable.img_promo_sk
        else -> R.drawable.img_promo_cz
    }
    // Color.Unspecified keeps the vector's own colours, whereas the default Icon tint would paint
    // the whole logo in one colour. The null contentDescription marks the logo as decorative.
    Icon(
        imageVector = ImageVector.vectorResource(id = logo),
        contentDescription = null,
        modifier = modifier,
        tint = Color.Unspecified,
    )
}

@Composable
fun PromoText(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable comes after padding, so the touch area covers only the text and chevron, not the
    // padding around them.
    Row(
        modifier = modifier
            .padding(
                start = Dimensions.normal150,
                end = Dimensions.normal150,
                bottom = Dimensions.normal150,
            )
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(R.string.promo_button),
            color = AppTheme.colors.actionColors.primary,
        )

        Spacer(modifier = Modifier.width(Dimensions.small50))

        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_right_16),
            contentDescription = null,
            tint = AppTheme.colors.actionColors.primary,
        )
    }
}

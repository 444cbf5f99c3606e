/*
 * Draws a clickable promo card banner whose secondary text can be expanded or collapsed. The
 * caller owns isExpanded, and it changes only when the caller reacts to
 * onToggleBannerTextVisibility. A view event is logged once on first composition. The image size
 * and the vertical padding shared by the image and the icon animate between the two states. A tap
 * on the card body reports the banner, while the chevron icon toggles the text.
 */
package cz.welnorex.portmonka.cards.main.model

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.net.model.banner.CardBanner
import analytics2.AnalyticsLogger
import app.analytics4.AnalyticsEvents
import app.barcode.util.ExpansionIcons
import app.util.getThemeColor
import theme.AppTheme
import theme.Dimensions

/**
 * The image animates between these two sizes: 60 dp when expanded and 40 dp when collapsed.
 */
private val imageInCardBannerExpandedSize = 60.dp
private val imageInCardBannerCollapsedSize = 40.dp

@Composable
internal fun  PromoBanner(
    analyticsDelegate: AnalyticsLogger,
    cardBanner: CardBanner,
    isExpanded: Boolean,
    onToggleBannerTextVisibility: () -> Unit,
    onBannerClicked: (cardBanner: CardBanner) -> Unit,
    modifier:Modifier
) {

    // Report the banner impression once when it enters the composition.
    LaunchedEffect(Unit) {
        // A null banner name is logged as an empty title. The effect is keyed on Unit, so it does
        // not log again if a different cardBanner is later shown in the same composition slot.
        analyticsDelegate.logEvent(
            bundle = AnalyticsEvents.titleBundle(cardBanner.name.orEmpty()),
            tag = AnalyticsEvents.CARD_BANNER_VIEWED,
        )
    }

    // When isExpanded turns true, this value moves smoothly from 40 dp to 60 dp rather than
    // jumping.
    val imageSize by animateDpAsState(
        targetValue = if (isExpanded) { imageInCardBannerExpandedSize }
        else { imageInCardBannerCollapsedSize },
        label = "Image Size"
    )

    // The same animated padding is used on the icon, so the icon moves down together with the
    // image as the banner expands.
    val imageVerticalPadding by animateDpAsState(
        targetValue = if (isExpanded) { Dimensions.small150 }
        else { Dimensions.small100 },
        label = "Image vertical padding"
    )

    PortmonkaClickableCard(
        onClick = { onBannerClicked(cardBanner) },
        modifier = modifier.fillMaxWidth()
    ) {
        // The row's Top alignment only affects the icon. The image and the text column override it
        // with CenterVertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimensions.small150)
                .align(alignment = Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.small150),
            verticalAlignment = Alignment.Top
        ) {
            // Padding comes before size, so the image is clipped to a circle at exactly imageSize.
            // The padding adds space around it. When expanded, the height is 60 dp plus
            // Dimensions.small150 above and below.
            AsyncImage(
                model = cardBanner.imgPrimaryUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = Dimensions.small50, vertical = imageVerticalPadding)
                    .align(alignment = Alignment.CenterVertically)
                    .size(imageSize)
                    .clip(shape = CircleShape),
                contentScale = ContentScale.Crop
            )

            // weight(1f) gives the text all the width left between the image and the icon.
            // animateContentSize smooths the height change when the secondary text appears or
            // disappears.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .animateContentSize()
                    .align(alignment = Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = cardBanner.textPrimary.orEmpty(),
                    color = AppTheme.colors.textColors.headline,
                    style = AppTheme.typography.headline.section
                )
                // The secondary text is composed only while expanded, so a collapsed banner shows
                // only the primary line.
                if (isExpanded) {
                    Text(
                        text = cardBanner.textSecondary.orEmpty(),
                        color = getThemeColor(),
                        style = AppTheme.typography.paragraph.standard
                    )
                }
            }

            // The icon has its own clickable, so a tap on it is handled there and runs the toggle
            // instead of onBannerClicked. Because clickable comes before padding, the touch area
            // also covers the vertical padding.
            Icon(
                imageVector = ExpansionIcons.getHeaderIcon(isExpanded),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onToggleBannerTextVisibility )
                    .padding(vertical = imageVerticalPadding),
                tint = getThemeColor()
            )
        }
    }

}

/*
 * Renders a seller as a row holding a tinted logo box and the seller's name, optionally wrapped in
 * a full-width padded card. SellerInfoCard hands its seller to SellerInfoCardContent, which calls
 * SellerInfo, which calls SellerLogo. A null seller is accepted at every level: the name becomes
 * empty text, the background colour falls back to Color.Unspecified and the image model is null.
 */
package cz.welnorex.portmonka.promos.detail.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.barcode.util.parseColor
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import seller.Seller2 as Seller
import theme.Dimensions
import theme.AppTheme
import coil.compose.AsyncImage

private const val HORIZONTAL_PADDING_RATIO = 0.1f // horizontal padding on each side, relative to the logo height

@Composable
fun SellerInfo(seller: Seller?, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        SellerLogo(
            seller,
            modifier = Modifier.size(width = 47.dp, height = 32.dp)
        )
        Spacer(modifier = Modifier.size(Dimensions.small100))
        // fillMaxWidth on the last child lets the name take all the width left after the logo and
        // the spacer.
        Text(
            text = seller?.name ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.paragraph.standard,
            color = AppTheme.colors.textColors.headline
        )
    }
}

/**
 * Uses the same card framing as PromoDetails; the body is delegated to SellerInfoCardContent,
 * invoked with the card's column scope.
 */
@Composable
fun SellerInfoCard(seller: Seller?, modifier: Modifier = Modifier) {
    PortmonkaCard(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(Dimensions.normal100),
    ) {
        SellerInfoCardContent(
            seller = seller
        ).invoke(this)
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun SellerLogo(
    seller: Seller?,
    modifier: Modifier,
    placeholder: Painter = painterResource(id = R.drawable.ico_rameckoprodejce)
) {
    // A missing seller or a missing colour leaves the background Color.Unspecified instead of
    // failing.
    val backgroundColor = seller?.colorHex?.parseColor() ?: Color.Unspecified

    // Background and clip use the same rounded shape, so both the tint and the image drawn inside
    // keep the card corner radius.
    BoxWithConstraints(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(Dimensions.defaultCardCornerRadius))
            .clip(RoundedCornerShape(Dimensions.defaultCardCornerRadius))
            .aspectRatio(1.6f),
        contentAlignment = Alignment.Center
    ) {
        // With the 32 dp height set by SellerInfo, maxHeight is 32 dp, so the padding is 32 × 0.1
        // = 3.2 dp on each side.
        val horizontalPadding = (maxHeight * HORIZONTAL_PADDING_RATIO)

        val imageUrl = seller?.logoUrl
        val imageDescription = seller?.name

        // FillWidth scales the logo to fill the padded width and keeps its proportions, and the
        // box centres it vertically. A failed load always shows ico_rameckoprodejce, even when a
        // caller passes a different placeholder.
        AsyncImage(
            model = imageUrl,
            contentDescription = imageDescription,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = horizontalPadding),
            placeholder = placeholder,
            error = painterResource(id = R.drawable.ico_rameckoprodejce),
            contentScale = ContentScale.FillWidth
        )
    }
}

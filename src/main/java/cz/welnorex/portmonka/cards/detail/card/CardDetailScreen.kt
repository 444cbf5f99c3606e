/*
 * Builds the card detail screen in Compose from a CardDetailUiState: an optional clickable
 * barcode, the card number, and an optional clickable promo banner pinned to the bottom. CodeView
 * holds two pieces of state, the measured card size and the barcode bitmap. A layout callback
 * writes the size, and that change restarts a LaunchedEffect that passes both state holders to
 * BarcodeBitmapLoader. The loader can then write the bitmap, which CodeViewContent reads. Clicks
 * are not handled here; they go up through the onCodeClicked and onBannerClicked callbacks.
 */
package cz.welnorex.portmonka.cards.detail.card

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.welnorex.portmonka.data.card.BarCodeType
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.net.model.banner.CardBanner
import theme.Dimensions
import theme.AppTheme

/**
 * Height of the banner card slot in CardDetailScreen.
 */
private val bannerHeight = 100.dp

@Composable
fun BannerContent(
    banner: CardBanner,
    modifier: Modifier = Modifier,
) {
    // The row's height is fixed, so both images and the text column share one 100 dp band, inset
    // 20 dp on each side.
    Row(
        modifier = modifier
            .padding(
                horizontal = 20.dp,
            )
            .height(100.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The image is square, and the primary and secondary images sit side by side in front of
        // the text.
        AsyncImage(
            model = banner.imgPrimaryUrl,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .width(100.dp),
        )

        AsyncImage(
            model = banner.imgSecondaryUrl,
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .width(100.dp),
        )
        // The weight gives the text column all the row width left after the two images.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null textPrimary becomes an empty string, so the pill still draws with no label;
            // otherwise the text is uppercased and cut to one line with an ellipsis.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = AppTheme.colors.actionColors.primary,
                        shape = RoundedCornerShape(Dimensions.cornerSizeCircle),
                    )
                    .padding(
                        Dimensions.small100,
                    ),
                text = banner.textPrimary?.uppercase().orEmpty(),
                color = AppTheme.colors.textColors.light,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.button.small,
            )
            // A null textSecondary also renders as an empty string, cut to one line.
            Text(
                text = banner.textSecondary.orEmpty(),
                color = AppTheme.colors.textColors.headline,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.paragraph.standard,
            )
        }
    }
}

@Composable
fun CardDetailScreen(
    uiState: CardDetailUiState,
    onCodeClicked: () -> Unit,
    onBannerClicked: (CardBanner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box lets the banner be aligned to the bottom edge on top of the column, rather than
    // stacked after it.
    Box(
        modifier = modifier
            .padding(Dimensions.small100)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
        ) {
            // The barcode card appears only when the state has a barcode type, and barcodeNumber
            // is used only in that case.
            uiState.barcodeType?.let {
                CodeView(
                    code = uiState.barcodeNumber,
                    barCodeType = it,
                    onClick = onCodeClicked,
                )
            }

            // The card number is shown in every state, even when there is no barcode.
            CardNumber(code = uiState.cardNumber)
        }

        // The banner is drawn only when the state carries one, and a click passes that same banner
        // object back to the caller.
        uiState.cardBanner?.let { banner ->
            PortmonkaClickableCard(
                onClick = {
                onBannerClicked(banner)
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(bannerHeight),
                colors = CardDefaults.cardColors(
                    containerColor = AppTheme.colors.uiColors.primaryContainer,
                ),
            ) {
                BannerContent(banner)
            }
        }
    }
}

/**
 * Shows the code as a single line with no wrapping; a long number is cut with an ellipsis instead
 * of growing the card.
 */
@Composable
fun CardNumber(code: String, modifier: Modifier = Modifier) {
    PortmonkaCard(
        modifier = modifier,
        content = {
            Text(
                modifier = Modifier.padding(Dimensions.large100),
                text = code,
                color = AppTheme.colors.textColors.headline,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = AppTheme.typography.headline.section,
            )
        },
    )
}

/**
 * Draws a full-width white card whose content renders the barcode bitmap. Tapping the card calls
 * onClick.
 */
@Composable
fun CodeView(
    code: String,
    barCodeType: BarCodeType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both values survive recomposition; the bitmap resets when the code or type changes. The
    // bitmap stays null until the loader writes one.
    val bitmap = remember(code, barCodeType) { mutableStateOf<Bitmap?>(null) }
    // This value is never keyed, so the last measured size is kept even when the code or type
    // changes.
    val barcodeSize = remember { mutableStateOf<IntSize?>(null) }
    // Regenerates the barcode bitmap whenever the measured card size changes
    // The measured size, code and type are the keys. Each change cancels the running load and
    // starts a new one. The first run happens before layout, while the size is still null.
    LaunchedEffect(
        barcodeSize.value,
        code,
        barCodeType,
    ) {
        // Both arguments are state holders, not values, so the loader can read the current size
        // and publish a bitmap to the same object the content reads.
        BarcodeBitmapLoader(
            barcodeSize = barcodeSize,
            barCodeNumber = code,
            codeType = barCodeType,
            codeBitmap = bitmap,
        )
    }

    // onGloballyPositioned can fire on every placement. A mutableStateOf write of an equal IntSize
    // is not a change under the default structural policy, so the effect restarts only when the
    // width or height really differs.
    PortmonkaClickableCard(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { barcodeSize.value = it.size },
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        contentPadding = PaddingValues(Dimensions.large100),
        content = {
            with(CodeViewContent(barCodeNumber = code, codeBitmap = bitmap)) { invoke() }
        },
    )
}

const val zero = 0

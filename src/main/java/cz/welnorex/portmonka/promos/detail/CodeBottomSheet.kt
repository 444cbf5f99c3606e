/*
 * Shows a modal bottom sheet containing a barcode image, the raw code text, optional usage terms
 * and an optional call-to-action button. The barcode card reports its measured size into
 * barcodeSize. That value keys a LaunchedEffect, which renders the bitmap once into codeBitmap,
 * and the Image then reads that bitmap. Dismissing the sheet, and pressing the button when no
 * onCtaClicked is given, both go through resetCodeShownRequested.
 */
package cz.welnorex.portmonka.promos.detail

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import app.barcode.util.BarcodeBitmapFactory
import app.barcode.util.Orientation
import cz.welnorex.portmonka.data.card.BarCodeType
import cz.welnorex.portmonka.designsystem.component.PortmonkaBottomSheet
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaCardDefaults
import cz.welnorex.portmonka.promos.detail.component.UsageTerms
import theme.Dimensions
import theme.AppTheme

/**
 * The default sheetState skips the partially expanded state, so the sheet opens straight to full
 * height. A null terms hides the terms card, and a null or blank ctaLabel hides the button card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CodeBottomSheet(
    code: String,
    codeType: BarCodeType,
    resetCodeShownRequested: () -> Unit,
    terms: String? = null,
    modifier: Modifier = Modifier,
    ctaLabel: String?,
    onCtaClicked: (() -> Unit)? = null,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    ),
) {
    // Stays null until the effect renders it. After it is set, the effect's null check means later
    // size changes never redraw it, and the unkeyed remember keeps it while this composable stays
    // in composition.
    var codeBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Null until the barcode card is first positioned. Writing an equal IntSize again does not
    // change the effect key, so the effect restarts only when the measured size actually differs.
    var barcodeSize by remember { mutableStateOf<IntSize?>(null) }

    // Render the code bitmap once the card has been measured.
    LaunchedEffect(
        key1 = barcodeSize,
        block = {
            barcodeSize.let { size ->
                if (size != null && codeBitmap == null) {
                    // The bitmap takes exactly the size reported for the card, in pixels. For
                    // example, a 1080x600 card asks for a 1080x600 horizontal barcode, and
                    // ContentScale.Inside below only shrinks it if it does not fit.
                    codeBitmap = BarcodeBitmapFactory.createBarcodeBitmap(
                        barcode = code,
                        barcodeType = codeType,
                        size = size,
                        orientation = Orientation.HORIZONTAL,
                    )
                }
            }
        },
    )
    // resetCodeShownRequested is the sheet's dismiss handler, so closing the sheet is expected to
    // clear the caller's shown-code state.
    PortmonkaBottomSheet(
        onDismissRequest = resetCodeShownRequested,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = AppTheme.colors.uiColors.surface,
    ) {
        // Padding is applied before navigationBarsPadding and scrolling, so the scrolled content
        // keeps the normal inset and stays above the navigation bar.
        Column(
            modifier = Modifier
                .padding(Dimensions.normal100)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(Dimensions.small100),
            horizontalAlignment = Alignment.Start,
        ) {
            PortmonkaCard(
                modifier = Modifier.fillMaxWidth()
                    .onGloballyPositioned {
                        // This runs on each positioning pass and is the only source of
                        // barcodeSize, so the bitmap cannot exist before the card has been laid
                        // out once.
                        barcodeSize = it.size
                    },
                contentPadding = PaddingValues(Dimensions.large100),
                colors = PortmonkaCardDefaults.cardColors(AppTheme.colors.customElementColors.qrCodeBottomSheet.qrCodeContainerColor),
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // On the first frames, before the effect finishes, only the code text
                        // below is shown.
                        codeBitmap?.let {
                            Image(
                                bitmap = it.asImageBitmap(),
                                contentDescription = null,
                                contentScale = ContentScale.Inside,
                            )
                        }
                        // The code text is always shown, whether or not the bitmap exists.
                        Text(
                            text = code,
                            color = AppTheme.colors.customElementColors.qrCodeBottomSheet.code,
                            style = AppTheme.typography.paragraph.standard,
                        )
                    }
                },
            )
            // Only null hides the terms card; an empty string still shows it.
            terms?.let { terms ->
                PortmonkaCard(
                    content = { UsageTerms(terms) },
                )
            }
            // Inside this branch ctaLabel is non-null, so the later orEmpty() leaves it unchanged.
            if (!ctaLabel.isNullOrBlank()) {
                PortmonkaCard(
                    contentPadding = PaddingValues(
                        horizontal = Dimensions.large100,
                        vertical = Dimensions.normal100,
                    ),
                    content = {
                        PortmonkaButton(
                            onClick = {
                                if (onCtaClicked != null) {
                                    onCtaClicked.invoke()
                                } else {
                                    // With no onCtaClicked, the button behaves like dismissing the
                                    // sheet.
                                    resetCodeShownRequested()
                                }
                            },
                            label = ctaLabel.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            colors = PortmonkaButtonDefaults.actionColors(),
                        )
                    },
                )
            }
        }
    }
}

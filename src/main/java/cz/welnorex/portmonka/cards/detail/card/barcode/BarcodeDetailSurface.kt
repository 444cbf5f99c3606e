/*
 * Draws a full-screen white barcode view with a close button and a content column rotated a
 * quarter turn. The column reports its measured size into barcodeSize through a SizeUpdater and
 * shows whatever bitmap codeBitmap holds, so a separate step such as BarcodeBitmapLoader has to
 * turn that size into a bitmap. Until it does, only the number text appears.
 */
package cz.welnorex.portmonka.cards.detail.card.barcode

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import cz.welnorex.portmonka.R
import theme.AppTheme
import theme.Dimensions

/**
 * The caller owns both MutableState holders; this composable writes barcodeSize and only reads
 * codeBitmap.
 */
@Composable
fun BarcodeDetailSurface(
    modifier: Modifier,
    onCloseClicked: () -> Unit,
    barcodeSize: MutableState<IntSize?>,
    barCodeNumber: String,
    codeBitmap: MutableState<Bitmap?>
) {
    Surface(modifier = modifier.background(Color.White)) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // align overrides the Box's TopStart default and places the button at the bottom-left.
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier
                    .padding(Dimensions.normal100)
                    .align(Alignment.BottomStart)
            ) {
                // rotate only changes drawing, so the button's layout and touch area stay
                // unrotated.
                Icon(
                    modifier = Modifier.rotate(90.toFloat()),
                    painter = painterResource(id = R.drawable.ic_close_black),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }

            // The graphicsLayer rotation affects only drawing, so onGloballyPositioned reports the
            // unrotated layout size: a 1080 by 2340 area reports width 1080 and height 2340 even
            // though the content appears sideways.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(rotationZ = -90f)
                    .onGloballyPositioned(
                        remember {
                            // remember keeps one SizeUpdater across recompositions instead of
                            // passing a new callback object each time.
                            BarcodeStateUpdater.SizeUpdater(barcodeSize)
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While codeBitmap is null the image is skipped and only the number text is
                // centred.
                codeBitmap.value?.run {
                    Image(
                        bitmap = asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.padding(Dimensions.normal100),
                        contentScale = ContentScale.Inside
                    )
                }
                Text(
                    text = barCodeNumber,
                    style = AppTheme.typography.paragraph.standard
                )
            }
        }
    }
}

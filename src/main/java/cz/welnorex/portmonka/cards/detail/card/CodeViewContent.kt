/*
 * Draws a centred column with the barcode image above its number text. The image comes from a
 * shared bitmap holder, such as the one BarcodeBitmapLoader fills. Reading the holder's value
 * during composition makes the column recompose as soon as the bitmap is set.
 */
package cz.welnorex.portmonka.cards.detail.card

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import theme.Dimensions

class CodeViewContent(
  private val barCodeNumber: String,
  private val codeBitmap: MutableState<Bitmap?>
) {

  @Composable
  operator fun ColumnScope.invoke() {
    val barcodeImage = codeBitmap.value
    Column(
      modifier = Modifier.fillMaxWidth()
        .padding(Dimensions.small100),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(Dimensions.small150)
    ) {
      // Until a bitmap exists only the number text is shown, and no placeholder takes the image's
      // place.
      barcodeImage?.let {
        // ContentScale.Inside keeps the bitmap at its own size unless it is larger than the
        // available space, in which case it scales it down and keeps the aspect ratio.
        Image(
          modifier = Modifier,
          bitmap = it.asImageBitmap(),
          contentDescription = null,
          contentScale = ContentScale.Inside,
        )
      }
      Text(text = barCodeNumber)
    }
  }
}

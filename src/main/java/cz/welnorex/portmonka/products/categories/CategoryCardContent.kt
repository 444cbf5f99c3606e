/*
 * Draws one category card: an image loaded asynchronously at a fixed size, with the category name
 * below it. Both are centered horizontally, and the pair is centered vertically inside padded
 * space that fills the parent. The instance stores only the image string and the name, so the same
 * card redraws identically on each recomposition. The name is kept to a single line, so the card's
 * text area never grows taller for long names.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import theme.AppTheme
import theme.Dimensions

class CategoryCardContent constructor(image: String, name: String) {

    @Composable
    operator fun invoke(column: ColumnScope) {
        // Centered column holding the category image and its name
        Column(
            modifier = Modifier.fillMaxSize().padding(Dimensions.small100),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image string goes to Coil's AsyncImage as its model. A null content description
            // leaves the image without a spoken label, so the name text is the card's readable
            // label.
            AsyncImage(this@CategoryCardContent.image, null, Modifier.size(categoryImgSize))
            // fillMaxWidth together with TextAlign.Center centers the name under the image.
            // maxLines 1 with Ellipsis cuts a long name off with "…" instead of wrapping it.
            Text(
                this@CategoryCardContent.name,
                Modifier.fillMaxWidth(),
                color = AppTheme.colors.textColors.headline,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.paragraph.condensed,
            )
        }
    }

    private val image: String = image
    private val name: String = name
}

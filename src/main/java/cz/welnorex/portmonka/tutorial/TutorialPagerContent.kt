/*
 * Draws one pager page as its tutorial background image, at full width, cropped, and anchored to
 * the top center.
 */
package cz.welnorex.portmonka.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

class TutorialPagerContent(private val pages: List<TutorialPage>) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // The pager index goes straight into pages, so the pager's page count must not exceed the
        // list size, or the lookup throws IndexOutOfBoundsException.
        Image(
            painter = painterResource(pages[page].backgroundImage),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
    }
}

/*
 * Lazy list item content that draws nothing and only fills a slot.
 */
package cz.welnorex.portmonka.products

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.EmptyItemContent() {
}

/*
 * Lazy list item that shows the shared progress box while another page loads.
 */
package cz.welnorex.portmonka.products

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.designsystem.component.boxProgress

@Composable
fun LazyItemScope.LoadingItemContent() {

    boxProgress()

}

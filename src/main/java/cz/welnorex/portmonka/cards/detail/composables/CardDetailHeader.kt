/*
 * Builds the header of a card detail page. A container in the card's colour holds the card
 * preview, with the back and options bar laid over its top centre. The status bar height is found
 * in pixels and converted to dp. Both the preview and the bar are padded down by that amount so
 * they clear the status bar. When the card is null, nothing is drawn.
 */
package cz.welnorex.portmonka.cards.detail.composables

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.barcode.util.parseColor
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardItem
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import theme.Dimensions
import kotlin.math.roundToInt

@Composable
fun CardDetailHeader(
    tabId: Int,
    card: CardItem?,
    onBackClicked: () -> Unit,
    onOptionsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Status bar height in dp, falling back to the visible display frame when insets are unavailable
    val topPadding: Dp = LocalActivity.current?.let { activity: Activity ->
        val decorView: View = activity.window.decorView
        // Root insets can be null, for example before the view is attached, which is why the
        // display-frame fallback below exists.
        val windowInsets = ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())

        // The pixel value is divided by density and rounded. For example, 63 px at density 2.625
        // gives 24 dp.
        val top = if (windowInsets != null) {
            windowInsets.top
        } else {
            val rect = Rect()
            // The top edge of the visible frame stands in for the status bar height when no insets
            // are available.
            decorView.getWindowVisibleDisplayFrame(rect)
            rect.top
        }

        (top / activity.resources.displayMetrics.density).roundToInt()
    }?.dp ?: 0.dp

    // The padding is computed before this check, so the lookup runs even when the header then
    // returns without drawing anything.
    card ?: return

    // The container and the preview background use the same parsed colour, so the padded strip
    // above the preview matches the card.
    PortmonkaCard(
        modifier = modifier.padding(
            vertical = Dimensions.small100,
        ),
        colors = CardDefaults.cardColors(
            containerColor = card.resolveColor().parseColor(),
        )
    ) {
        Box(
            contentAlignment = Alignment.Center,
        ) {
            CardPreview(
                card = requireNotNull(card),
                modifier = Modifier
                    .background(card.resolveColor().parseColor())
                    .padding(
                        top = topPadding,
                    ),
            )
            // The Box draws its children in order, so this bar, declared second, sits on top of
            // the preview.
            CardDetailTopBar(
                tabId = tabId,
                onBackClicked = onBackClicked,
                onOptionsClicked = onOptionsClicked,
                modifier = Modifier
                    .padding(
                        top = topPadding,
                    )
                    .align(Alignment.TopCenter),
            )
        }
    }
}

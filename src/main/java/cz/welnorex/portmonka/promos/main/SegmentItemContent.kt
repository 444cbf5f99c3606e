/*
 * Index-based item content for a lazy list of segments: it renders SegmentItem for items[index]
 * and passes the click callback through unchanged.
 */
package cz.welnorex.portmonka.promos.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.base.PromoSegmentFilter

class SegmentItemContent(
    private val items: List<PromoSegmentFilter>,
    private val onSegmentClicked: Function1<@ParameterName(name = "item") PromoSegmentFilter, Unit>,
) {

    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        SegmentItem(
            item = items[index],
            onSegmentClicked = onSegmentClicked,
        )
    }
}

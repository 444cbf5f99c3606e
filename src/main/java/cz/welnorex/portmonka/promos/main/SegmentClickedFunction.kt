/*
 * Wraps a segment tap as a plain function value that forwards the chosen filter to the view model.
 */
package cz.welnorex.portmonka.promos.main

import cz.welnorex.portmonka.base.PromoSegmentFilter

internal class SegmentClickedFunction(private val viewModel: PromosVM) : (PromoSegmentFilter) -> Unit {
    override fun invoke(filter: PromoSegmentFilter) {
        viewModel.onFilterSegmentClicked(filter)
    }
}

/*
 * Lays out at the smallest size the constraints allow and ignores every child.
 */
package app.navigation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Takes the minimum allowed size and places nothing.
object EmptyMeasurePolicy : MeasurePolicy {
    /**
     * The measurables are never measured or placed. With constraints of minimum 100 by 50, the
     * result is a 100 by 50 empty layout.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(
        constraints.minWidth,
        constraints.minHeight
    ) {}
}

/*
 * Holds no-op composable lambdas for slots that must draw nothing: one takes no arguments, one
 * takes tab positions.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

object TabsLambdas {
    val placeholderLambda: @Composable () -> Unit = {}
    val tabPositionsLambda: @Composable (List<TabPosition>) -> Unit = {}
}

/*
 * Holds the activation state and two callbacks so that a bottom-sheet column can draw
 * ActivationResultContent by invoking this object as a ColumnScope extension.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class ActivationResultBottomSheetContent(
    private val activationState: ActivationState,
    private val resetResetResultRequested: () -> Unit,
    private val onOpenEmailClicked: (String) -> Unit
) {

    @Composable
    operator fun ColumnScope.invoke() {
        ActivationResultContent(activationState, resetResetResultRequested, onOpenEmailClicked)
    }
}

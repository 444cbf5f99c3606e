/*
 * Keeps the sheet's step locally, starting at CHOOSING. Scanning and submitting a code also
 * request a reset of the sheet, while manual entry only advances the step.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun ColumnScope.EnterPromoCodeBottomSheetContent(
    onScanClicked: () -> Unit,
    resetEnterPromoCodeRequested: () -> Unit,
    onCodeEntered: (String) -> Unit,
) {
    // remember keeps the step across recompositions and starts it again at CHOOSING only when this
    // content re-enters composition.
    var step by remember { mutableStateOf(PromoCodeSheetStep.CHOOSING) }

    // Each wrapper is keyed on the callbacks it calls, so it is rebuilt when they change and never
    // calls stale lambdas.
    EnterPromoCodeContent(
        onScanCode = remember(onScanClicked, resetEnterPromoCodeRequested) {
            {
                // The reset is requested before the scan starts, but on submit it runs only after
                // the code is delivered.
                resetEnterPromoCodeRequested()
                onScanClicked()
            }
        },
        // Switches the sheet from choosing to manual code entry
        onEnterCode = remember { { step = PromoCodeSheetStep.ENTERING } },
        onCodeEntered = remember(onCodeEntered, resetEnterPromoCodeRequested) {
            { code: String ->
                onCodeEntered(code)
                resetEnterPromoCodeRequested()
            }
        },
        step = step,
    )
}

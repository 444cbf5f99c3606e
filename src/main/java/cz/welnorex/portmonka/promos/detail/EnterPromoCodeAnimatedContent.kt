/*
 * Chooses what the promo code sheet shows for the current step: the choice between scanning and
 * typing a code, or the manual entry field, handing each body the callbacks it needs.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedContentScope.EnterPromoCodeAnimatedContent(
    onScanClicked: () -> Unit,
    onManualEntryClicked: () -> Unit,
    onCodeEntered: (String) -> Unit,
    step: PromoCodeSheetStep
) {
    when (step) {
        // CHOOSING offers both options, and each one reports back only through its own callback.
        PromoCodeSheetStep.CHOOSING -> ChoosingPromoCodeContent(
            onScanCode = onScanClicked,
            onEnterCode = onManualEntryClicked
        )

        // ENTERING passes the typed code up through onCodeEntered.
        PromoCodeSheetStep.ENTERING -> EnteringPromoCodeContent(
            onCodeEntered = onCodeEntered
        )
    }
}

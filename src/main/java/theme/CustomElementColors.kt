/*
 * Groups per-component color sets for custom widgets plus three single colors; both palettes fill
 * it, and only some nested values differ between light and dark.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CustomElementColors(
    val switch: SwitchColors2,
    val productsCard: ProductsCardColors,
    val qrCodeBottomSheet: QrCodeBottomSheetColors,
    val genderSelectionButton: GenderSelectionButton,
    val promotionCard: CardPromotionColors,
    val productsPromoBox: ProductsPromoBoxColors,
    val couponDescription: Color,
    val datePicker: Color,
    val segmentContent: Color,
)

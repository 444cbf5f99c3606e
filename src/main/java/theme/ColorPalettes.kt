/*
 * Defines raw color constants and assembles them into the light and dark ThemeColors instances.
 * Each ThemeColors nests UI, text, action and custom-element color groups, and both palettes fill
 * the same fields in the same order, so adding a field to any group needs a value in both blocks.
 * Colors shared by both modes come from the custom_ constants, so those elements look the same in
 * either mode.
 */
package theme

import androidx.compose.ui.graphics.Color

private val surface_light = Color(0xFFF5F6F7)
private val primary_container_light = Color(0xFFFFFFFF)
/**
 * One blue step short of pure white 0xFFFFFFFF, so it is a Color distinct from
 * primary_container_light and custom_white_color.
 */
private val surface_variant_light = Color(0xFFFFFFFE)
/**
 * Not private, unlike its neighbours, so it is visible outside this file; here it feeds both the
 * plain text color and the products card's daysLeftColor.
 */
val plain_text_light = Color(0xFF3D3C4B)
private val headline_light = Color(0xFF202223)
private val action_primary_light = Color(0xFFEA5B34)
private val action_custom_light = Color(0xFF31B218)
private val error_light = Color(0xFFD24040)
private val custom_button_text_light = Color(0xFFFFFFFE)
private val switch_unchecked_track_light = Color(0xFF3D3C4B)
/**
 * Same value as action_primary_light, but kept as its own constant so the switch can change
 * without touching the primary action color.
 */
private val switch_checked_track_light = Color(0xFFEA5B34)
private val product_image_card_light = Color(0xFFF5F6F7)
private val product_price_box_light = Color(0xFFF5F6F7)
private val qc_code_light = Color(0xFF000000)
private val unselected_gender_light = Color(0xFF202223)
private val coupon_description_light = Color(0xFFACABB1)

/**
 * Dark mode values. Action, error, button text, switch track and QR code colors repeat the light
 * values, so those elements look the same in both modes.
 */
private val surface_dark = Color(0xFF181920)
private val primary_container_dark = Color(0xFF272630)
private val surface_variant_dark = Color(0xFF000000)
private val plain_text_dark = Color(0xFFB6B6C2)
private val headline_dark = Color(0xFFFFFFFF)
private val action_primary_dark = Color(0xFFEA5B34)
private val action_custom_dark = Color(0xFF31B218)
private val error_dark = Color(0xFFD24040)
private val custom_button_text_dark = Color(0xFFFFFFFE)
private val switch_unchecked_track_dark = Color(0xFF3D3C4B)
private val switch_checked_track_dark = Color(0xFFEA5B34)
/**
 * Pure white in dark mode, whereas the light palette uses 0xFFF5F6F7 for the same image card.
 */
private val product_image_card_dark = Color(0xFFFFFFFF)
/**
 * Equal to surface_dark, so the price box matches the dark surface.
 */
private val product_price_box_dark = Color(0xFF181920)
private val qc_code_dark = Color(0xFF000000)
private val unselected_gender_dark = Color(0xFFFFFFFF)
private val coupon_description_dark = Color(0xFFB6B6C2)

/**
 * Mode-independent colors: both palettes reference these exact constants for switch thumbs, the QR
 * container, selected gender text, the promotion card, the promo box, the date picker and segment
 * content.
 */
private val custom_white_color = Color(0xFFFFFFFF)
private val custom_seller_border_color = Color(0xFFB6B6C2)
private val custom_promotion_card_container_color = Color(0xFFF1F1F1)
private val custom_promotion_card_text_color = Color(0xFF272630)
private val custom_product_promo_box_color = Color(0xFFEFEFF0)

/**
 * Light palette. textColors.light takes the near-white button text color, and the promotion card
 * reuses its text color as the text box background with white text inside, inverting the card's
 * colors within the box.
 */
internal val lightColors = ThemeColors(
    uiColors = UiColors(
        surface = surface_light,
        primaryContainer = primary_container_light,
        surfaceVariant = surface_variant_light,
    ),
    textColors = TextColors(
        plain = plain_text_light,
        headline = headline_light,
        light = custom_button_text_light,
    ),
    actionColors = ActionColors(
        primary = action_primary_light,
        custom = action_custom_light,
        error = error_light,
    ),
    customElementColors = CustomElementColors(
        switch = SwitchColors2(
            uncheckedTrack = switch_unchecked_track_light,
            checkedTrack = switch_checked_track_light,
            thumb = custom_white_color,
        ),
        productsCard = ProductsCardColors(
            imageCardColor = product_image_card_light,
            priceBoxColor = product_price_box_light,
            daysLeftColor = plain_text_light,
            sellerBorderColor = custom_seller_border_color,
        ),
        qrCodeBottomSheet = QrCodeBottomSheetColors(
            qrCodeContainerColor = custom_white_color,
            code = qc_code_light,
        ),
        genderSelectionButton = GenderSelectionButton(
            selectedGenderNameColor = custom_white_color,
            unselectedGenderNameColor = unselected_gender_light,
        ),
        promotionCard = CardPromotionColors(
            cardPromotionContainer = custom_promotion_card_container_color,
            cardPromotionText = custom_promotion_card_text_color,
            textBoxBackground = custom_promotion_card_text_color,
            textInBox = custom_white_color,
        ),
        productsPromoBox = ProductsPromoBoxColors(
            logoSideColor = custom_white_color,
            textSideColor = custom_product_promo_box_color,
        ),
        couponDescription = coupon_description_light,
        datePicker = custom_white_color,
        segmentContent = custom_white_color,
    )
)

/**
 * Dark palette, shaped field for field like lightColors; only values drawn from the _dark
 * constants differ, e.g. surface 0xFF181920 instead of 0xFFF5F6F7.
 */
internal val darkColors = ThemeColors(
    uiColors = UiColors(
        surface = surface_dark,
        primaryContainer = primary_container_dark,
        surfaceVariant = surface_variant_dark,
    ),
    textColors = TextColors(
        plain = plain_text_dark,
        headline = headline_dark,
        light = custom_button_text_dark,
    ),
    actionColors = ActionColors(
        primary = action_primary_dark,
        custom = action_custom_dark,
        error = error_dark,
    ),
    customElementColors = CustomElementColors(
        switch = SwitchColors2(
            uncheckedTrack = switch_unchecked_track_dark,
            checkedTrack = switch_checked_track_dark,
            thumb = custom_white_color,
        ),
        productsCard = ProductsCardColors(
            imageCardColor = product_image_card_dark,
            priceBoxColor = product_price_box_dark,
            daysLeftColor = plain_text_dark,
            sellerBorderColor = custom_seller_border_color,
        ),
        qrCodeBottomSheet = QrCodeBottomSheetColors(
            qrCodeContainerColor = custom_white_color,
            code = qc_code_dark,
        ),
        genderSelectionButton = GenderSelectionButton(
            selectedGenderNameColor = custom_white_color,
            unselectedGenderNameColor = unselected_gender_dark,
        ),
        promotionCard = CardPromotionColors(
            cardPromotionContainer = custom_promotion_card_container_color,
            cardPromotionText = custom_promotion_card_text_color,
            textBoxBackground = custom_promotion_card_text_color,
            textInBox = custom_white_color,
        ),
        productsPromoBox = ProductsPromoBoxColors(
            logoSideColor = custom_white_color,
            textSideColor = custom_product_promo_box_color,
        ),
        couponDescription = coupon_description_dark,
        datePicker = custom_white_color,
        segmentContent = custom_white_color,
    )
)

/*
 * Draws the action area of a promo detail: an optional copyable plain-text code, then buttons
 * chosen from the promo type, whether it is active, whether it is expanded and its code type.
 * ActivationLayout picks the branch, HandleCodeResolution chooses between show-code,
 * call-to-action, activate and purchase buttons, and each small private composable renders one
 * button. No state is kept here. Every button reports a PromoNextStep through the single
 * onButtonClicked callback, and the caller decides what follows. Prices are turned into text by
 * the Price2.formatted extension before they reach the buttons.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.BarCodeType
import cz.welnorex.portmonka.data.card.fromApiKey
import cz.welnorex.portmonka.data.promo.Price2
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.net.model.promotion.VoucherType
import cz.welnorex.portmonka.promos.detail.PromoNextStep
import theme.AppTheme
import theme.Dimensions
import theme.priceFormat

@Composable
fun ActivationLayout(
    promoType: VoucherType,
    isActive: Boolean,
    barCodeType: String?,
    barcode: String?,
    ctaButtonText: String?,
    price: Price2?,
    activationEnabled: Boolean,
    isExpanded: Boolean,
    onCopyToClipboardClicked: (String) -> Unit,
    onButtonClicked: (PromoNextStep) -> Unit,
    modifier: Modifier = Modifier,
) {

    // animateContentSize smooths height changes, such as the code row appearing or the purchase
    // row gaining a second button when isExpanded flips. The outer column paints the background
    // edge to edge, and the inner column adds the padding.
    Column(
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth()
            .background(color = AppTheme.colors.uiColors.primaryContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = Dimensions.large100, vertical = Dimensions.normal100),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A code with no barcode type is shown as copyable text. When a type is set, the code
            // is reached through the show-code button instead, so this row and that button are
            // never drawn together.
            if (barcode != null && barCodeType == null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.small50),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = barcode,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.textColors.headline,
                        style = AppTheme.typography.paragraph.standard,
                    )
                    // The icon only hands the barcode text to onCopyToClipboardClicked; writing to
                    // the clipboard is left to the caller.
                    IconButton(
                        onClick = { onCopyToClipboardClicked(barcode) },
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_copy_outlined),
                                contentDescription = "Copy barcode icon",
                            )
                        },
                    )
                }

                Spacer(modifier = Modifier.size(Dimensions.normal100))
            }
            // Only ACTIVABLE and PURCHASABLE reach HandleCodeResolution, which throws for any
            // other type. UNKNOWN draws nothing below the optional code row.
            when (promoType) {
                VoucherType.INFO -> {
                    // Render a call-to-action button for informational promos.
                    if (!ctaButtonText.isNullOrBlank()) {
                        CallToActionButton(ctaButtonText.orEmpty(), onButtonClicked)
                    }
                }

                VoucherType.ACTIVABLE, VoucherType.PURCHASABLE -> {
                    // Handle activation, purchase, or code display depending on current promo state.
                    HandleCodeResolution(
                        promoType = promoType,
                        isActive = isActive,
                        isExpanded = isExpanded,
                        barCodeType = barCodeType,
                        activationEnabled = activationEnabled,
                        ctaButtonText = ctaButtonText,
                        price = price,
                        onButtonClicked = onButtonClicked,
                    )
                }

                VoucherType.UNKNOWN -> {}
            }
        }
    }
}

@Composable
fun HandleCodeResolution(
    promoType: VoucherType,
    isActive: Boolean,
    isExpanded: Boolean,
    barCodeType: String?,
    activationEnabled: Boolean,
    ctaButtonText: String?,
    price: Price2?,
    onButtonClicked: (PromoNextStep) -> Unit,
) {
    // An active promo shows the call-to-action button when it has no code type and a non-blank
    // text, or the show-code button when a code type is set. With no code type and a blank or null
    // text, nothing is drawn.
    if (isActive) {
        if (barCodeType == null && !ctaButtonText.isNullOrBlank()) {
            // An active promo without a code shows the call-to-action button.
            CallToActionButton(ctaButtonText.orEmpty(), onButtonClicked)
        } else if (barCodeType != null) {
            ShowCodeButton(barCodeType, onButtonClicked)
        }
    } else {
        // The else branch throws IllegalStateException for INFO or UNKNOWN. ActivationLayout never
        // sends those here, so any other caller must keep to the two supported types.
        when (promoType) {
            // ActivateButton always emits ToActivate. When expanded, the wrapping lambda ignores
            // that step and reports ToCodePurchase instead; when collapsed, the callback is passed
            // through unchanged. The button is disabled while activationEnabled is false.
            VoucherType.ACTIVABLE -> {
                // One that needs an activation code asks for it first (the code sheet).
                ActivateButton(activationEnabled, if (isExpanded) { _ -> onButtonClicked(PromoNextStep.ToCodePurchase) } else onButtonClicked)
            }

            VoucherType.PURCHASABLE -> {
                // A null price becomes an empty string. The collapsed label is then the purchase
                // text with nothing in the price slot, and the expanded label is blank beside the
                // cart icon.
                PurchaseLayout(price?.formatted() ?: "", isExpanded, onButtonClicked)
            }

            else -> error("You are using incorrect promo type with this function")
        }
    }
}

@Composable
private fun ActivateButton(
    isEnabled: Boolean,
    onPromoActionClicked: (PromoNextStep) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaButton(
        modifier = modifier.fillMaxWidth(),
        label = stringResource(id = R.string.quest_button_activate),
        onClick = { onPromoActionClicked(PromoNextStep.ToActivate) },
        enabled = isEnabled,
        colors = PortmonkaButtonDefaults.actionColors(),
    )
}

@Composable
private fun CallToActionButton(
    text: String,
    onPromoActionClicked: (PromoNextStep) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaButton(
        modifier = modifier.fillMaxWidth(),
        label = text,
        onClick = { onPromoActionClicked(PromoNextStep.ToCallToAction) },
        colors = PortmonkaButtonDefaults.actionColors(),
    )
}

@Composable
private fun PurchaseLayout(
    price: String,
    isExpanded: Boolean,
    onPromoActionClicked: (PromoNextStep) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small150),
        verticalAlignment = Alignment.Top,
    ) {
        // When expanded, two equal-width buttons share the row (each with weight 1f): the code
        // purchase button and the pay button. When collapsed, the pay button fills the row alone.
        if (isExpanded) {
            CodePurchaseButton(onPromoActionClicked, modifier = Modifier.weight(1f))
        }
        PurchaseButton(
            isExpanded = isExpanded,
            price = price,
            onPromoActionClicked = onPromoActionClicked,
            modifier = Modifier.weight(1f),
        )
    }
}

// Renders the "Purchase" button depending on whether the content is expanded.
@Composable
private fun PurchaseButton(
    isExpanded: Boolean,
    price: String,
    onPromoActionClicked: (PromoNextStep) -> Unit,
    modifier: Modifier,
) {
    // For a price text P, the expanded button shows just P with a cart icon, while the collapsed
    // button has no icon and P is inserted into the quest_button_purchase string.
    val resourceId = if (isExpanded) R.drawable.ic_cart_outlined else null
    val text = if (isExpanded) price else stringResource(R.string.quest_button_purchase, price)

    // Both states report ToPayPurchase; only the label and the icon differ.
    PortmonkaButton(
        modifier = modifier.fillMaxWidth(),
        label = text,
        onClick = { onPromoActionClicked(PromoNextStep.ToPayPurchase) },
        iconRes = resourceId,
        colors = PortmonkaButtonDefaults.actionColors(),
    )
}

@Composable
private fun CodePurchaseButton(
    onPromoActionClicked: (PromoNextStep) -> Unit,
    modifier: Modifier,
) {
    // Clicking reports ToCodePurchase, the same step the activate button sends when the layout is
    // expanded.
    PortmonkaButton(
        modifier = modifier.fillMaxWidth(),
        label = stringResource(R.string.quest_purchase_code),
        onClick = { onPromoActionClicked(PromoNextStep.ToCodePurchase) },
        colors = PortmonkaButtonDefaults.actionColors(),
    )
}

@Composable
private fun ShowCodeButton(
    barCodeType: String?,
    onPromoActionClicked: (PromoNextStep) -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = getCodeLabel(barCodeType)

    // Unlike the other buttons, this one passes the primary action color explicitly to
    // actionColors.
    val color = AppTheme.colors.actionColors.primary

    PortmonkaButton(
        modifier = modifier.fillMaxWidth(),
        label = text,
        onClick = { onPromoActionClicked(PromoNextStep.ToShowCode) },
        colors = PortmonkaButtonDefaults.actionColors(color),
    )
}

// Label for the show-code button, chosen by the kind of code.
@Composable
private fun getCodeLabel(barCodeType: String?): String {
    // A null type falls back to the generic show-code text without calling fromApiKey.
    return if (barCodeType == null) {
        stringResource(R.string.quest_button_show_code)
    } else {
        stringResource(
            when (fromApiKey(barCodeType)) {
                // Linear, one-dimensional symbologies all get the barcode label.
                BarCodeType.UPC_A,
                BarCodeType.UPC_E,
                BarCodeType.EAN_8,
                BarCodeType.EAN_13,
                BarCodeType.CODE39,
                BarCodeType.CODE93,
                BarCodeType.CODE128,
                BarCodeType.CODABAR,
                BarCodeType.ITF,
                BarCodeType.RSS_14,
                BarCodeType.RSS_EXTENDED,
                -> R.string.quest_button_show_barcode

                // Two-dimensional matrix codes share the QR label, including DATA_MATRIX and
                // MAXI_CODE.
                BarCodeType.QR,
                BarCodeType.DATA_MATRIX,
                BarCodeType.MAXI_CODE,
                -> R.string.quest_button_show_qr
            }
        )
    }
}

// The amount with at most two decimals, then the currency sign: "49.9 Kč".
private fun Price2.formatted(): String = "${priceFormat.format(amount)} $currencySign"

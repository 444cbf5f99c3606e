/*
 * Immutable state of the card detail screen: card and barcode numbers, an optional banner and
 * barcode type, and flags that default to off or empty.
 */
package cz.welnorex.portmonka.cards.detail.card

import cz.welnorex.portmonka.data.card.BarCodeType
import cz.welnorex.portmonka.net.model.banner.CardBanner

data class CardDetailUiState(
    val cardNumber: String  = "",
    val barcodeNumber: String  = "",
    val cardBanner: CardBanner? = null,
    val showMasterPass: Boolean = false,
    val goToMasterPass: Unit? = null,
    val navigateToDeeplink: String = "",
    val showFullScreenBarCode: Boolean = false,
    val barcodeType: BarCodeType? = null
)

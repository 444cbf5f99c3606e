package barcode

import cz.welnorex.portmonka.data.card.LoyaltyCardEntity

/**
 * The barcode of a card to draw: its code and type.
 */
class BarcodeImage(card: LoyaltyCardEntity) {
    val code: String = card.code
    val type = card.codeType
}

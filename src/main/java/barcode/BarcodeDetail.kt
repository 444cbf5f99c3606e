package barcode

import cz.welnorex.portmonka.data.card.BarCodeType

/**
 * A card's barcode to show in detail: its code and type.
 */
data class BarcodeDetail(val code: String, val type: BarCodeType)

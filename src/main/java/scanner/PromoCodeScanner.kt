package scanner

/**
 * Reads the activation code out of a scanned barcode: its text, trimmed, unless it is blank.
 */
class PromoCodeScanner private constructor(private val text: String) {

    fun activationCode(): String? = text.trim().takeIf { it.isNotEmpty() }

    companion object {
        fun parse(barcode: String): PromoCodeScanner = PromoCodeScanner(barcode)
    }
}

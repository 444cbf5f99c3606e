/*
 * Converts between barcode types and API keys: toApiKey matches the ZXing format name, and
 * fromApiKey falls back to CODE128.
 */
package cz.welnorex.portmonka.data.card

fun toApiKey(desc: String): String? =
    BarCodeType.entries.firstOrNull { it.zxingFormat.name == desc }?.apiKey

fun fromApiKey(code: String): BarCodeType =
    BarCodeType.entries.firstOrNull { it.apiKey == code } ?: DEFAULT_BARCODE

val getDefaultBarCodeType: BarCodeType
    get() = DEFAULT_BARCODE

private val DEFAULT_BARCODE = BarCodeType.CODE128

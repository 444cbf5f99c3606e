/*
 * String and query helpers: capitalizing text, turning a URI query into a map, and reading a color
 * string.
 */
package app.barcode.util

import android.net.Uri
import androidx.compose.ui.graphics.Color
import navigation.ColorValidator
import java.util.Locale

private const val threshold = 0.5

/**
 * Title-cases only the first character, using the default locale; an empty string is returned
 * unchanged.
 */
internal fun String.capitalize(): String {
    return if (length > 0) "${this[0].titlecase(Locale.getDefault())}${substring(1)}" else this
}

/**
 * Only the part after '?' is read. A repeated name keeps its first decoded value.
 */
internal fun queryParameters(query: String): Map<String, String> {
    val uri = Uri.parse(query)
    return uri.queryParameterNames.mapNotNull { name ->
        uri.getQueryParameter(name)?.let { name to it }
    }.toMap()
}


internal fun queryWithSellers(query: String, listOfSelectedSellersId: List<Int>): Map<String, String> {
    // Ids are joined with commas, so [3, 7] gives seller=3,7. If the query already has a seller
    // value, that earlier value wins in the map.
    val uri = Uri.parse(query + "&seller=" + listOfSelectedSellersId.joinToString(","))
    return uri.queryParameterNames.mapNotNull { name ->
        uri.getQueryParameter(name)?.let { name to it }
    }.toMap()
}

/**
 * Null or values rejected by ColorValidator give Color.Unspecified; otherwise the parsed ARGB int
 * is wrapped in a Compose Color.
 */
internal fun String?.parseColor(): Color {
    return if (ColorValidator.isValidColor(this))
        Color(android.graphics.Color.parseColor(this)) else Color.Unspecified
}

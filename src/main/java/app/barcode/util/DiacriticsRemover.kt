/*
 * Decomposes text to NFD and strips combining marks, so "é" becomes "e".
 */
package app.barcode.util

import java.text.Normalizer

private val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

fun String.removeDiacritics(): String {
    return Normalizer.normalize(this, Normalizer.Form.NFD).replace(regex, "")
}

/*
 * Chooses black or white to contrast with a color, and parses rgb() strings into packed Android
 * color ints.
 */
package app.pass.support

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import java.util.regex.Pattern

fun contrastingColor(color: Int): Int {
  // White is returned when its contrast ratio against the color exceeds 1.5, otherwise black.
  return if (ColorUtils.calculateContrast(color, Color.WHITE) > 1.5) {
    Color.WHITE
  } else {
    Color.BLACK
  }
}

@ColorInt
fun String.parseRgbColor(): Int {
  val pattern = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)")
  val matcher = pattern.matcher(this)
  if (matcher.matches()) {
    val r = Integer.parseInt(matcher.group(1)!!)
    val g = Integer.parseInt(matcher.group(2)!!)
    val b = Integer.parseInt(matcher.group(3)!!)
    return Color.rgb(r, g, b)
  }
  // A string that does not match the whole pattern yields transparent.
  return Color.TRANSPARENT
}

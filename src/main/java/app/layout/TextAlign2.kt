/*
 * Text alignment with lowercase keys; fromValue ignores case and maps null or any unknown string
 * to CENTER.
 */
package app.layout

import java.util.Locale

enum class TextAlign2(val value: String) {
    LEFT("left"),
    RIGHT("right"),
    CENTER("center");

    companion object {
        fun fromValue(value: String?): TextAlign2 {
            return when (value?.lowercase(Locale.ROOT)) {
                LEFT.value -> LEFT
                RIGHT.value -> RIGHT
                else -> CENTER
            }
        }
    }
}

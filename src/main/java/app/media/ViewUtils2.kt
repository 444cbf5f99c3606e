/*
 * Stateless helpers for custom views: TypedArray readers that return null instead of throwing,
 * color-string parsing, dp-to-pixel conversion, JSON encoding of key/value pairs, typeface lookup
 * and a hardware-keyboard check. dpToPx and requireSdkInstance read SdkSession.instance, so they
 * need the SDK set up first.
 */
package app.media

import app.widget.DynamicData
import sdk.SdkSession
import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.StyleableRes
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getIntOrThrow
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object ViewUtils2 {
    val ISO_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * The OrThrow variant throws when the attribute has no value, and catching that turns "not
     * set" into null, so callers can tell it apart from false.
     */
    fun TypedArray.getBooleanOrNull(
        @StyleableRes index: Int
    ): Boolean? = try {
        getBooleanOrThrow(index)
    } catch (exception: Exception) {
        null
    }

    fun TypedArray.getColorOrNull(
        @StyleableRes index: Int
    ): Int? = try {
        getColorOrThrow(index)
    } catch (exception: Exception) {
        null
    }

    /**
     * "transparent" gives 0 and the leading "#" is dropped. Three digits are doubled, so "f0a"
     * becomes "ff00aa" and is parsed as "#ff00aa"; six digits get "#" put back, and other lengths
     * are passed on as they stand. Any string Color.parseColor rejects yields null.
     */
    fun parseColor(color: String): Int? {
        return try {
            if (color == "transparent") {
                0
            }else{
                var colorHex = color
                if (colorHex.startsWith("#")) colorHex = colorHex.substring(1)
                if (colorHex.length == 3) {
                    val builder = StringBuilder()
                    builder.append(colorHex[0]).append(colorHex[0])
                    builder.append(colorHex[1]).append(colorHex[1])
                    builder.append(colorHex[2]).append(colorHex[2])
                    colorHex = builder.toString()
                }
                Color.parseColor(if (colorHex.length == 6) "#$colorHex" else colorHex)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun TypedArray.getDimensionPixelSizeOrNull(
        @StyleableRes index: Int
    ): Int? = try {
        getDimensionPixelSizeOrThrow(index)
    } catch (exception: Exception) {
        null
    }

    fun requireSdkInstance(context: Context) {
        // Fails if the SDK instance has not been initialized yet.
        SdkSession.instance
    }

    fun TypedArray.getIntOrNull(
        @StyleableRes index: Int
    ): Int? = try {
        getIntOrThrow(index)
    } catch (exception: Exception) {
        null
    }

    /**
     * Scales by the display density and truncates toward zero; for example, 3 dp at density 1.5 is
     * 4.5, which becomes 4 px. Null input gives null.
     */
    fun dpToPx(value: Int?): Int? {
        return if (value == null) null else {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value.toFloat(),
                SdkSession.instance.resources.displayMetrics
            ).toInt()
        }
    }


    /**
     * Returns null rather than "[]" for an empty array. Each entry becomes its own one-key object,
     * such as [{"a":1},{"b":2}].
     */
    fun toJsonArray(data: Array<DynamicData>): String? {
        if(data.isEmpty()) return null
        val json = JSONArray()

        data.forEach {
            json.put(
                JSONObject().put(it.k, it.v)
            )
        }
        return json.toString()
    }

    /**
     * The typeface of a font family name; the default typeface when there is none.
     */
    fun loadFonts(context: Context, family: String?): Typeface =
        if (family.isNullOrEmpty()) Typeface.DEFAULT else Typeface.create(family, Typeface.NORMAL)

    /**
     * Counts every keyboard setting other than KEYBOARD_NOKEYS as a keyboard, including
     * KEYBOARD_UNDEFINED.
     */
    fun hasKeyboard(context: Context): Boolean = context.resources.configuration
        .keyboard != Configuration.KEYBOARD_NOKEYS
}

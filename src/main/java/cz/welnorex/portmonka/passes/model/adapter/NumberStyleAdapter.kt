/*
 * Translates NumberStyle values to and from their PKNumberStyle strings for Moshi; one map serves
 * both directions, with reading done by scanning its values.
 */
package cz.welnorex.portmonka.passes.model.adapter

import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object NumberStyleAdapter {
    private val numberStyleHashMap = hashMapOf(
        NumberStyle.DECIMAL to "PKNumberStyleDecimal",
        NumberStyle.PERCENT to "PKNumberStylePercent",
        NumberStyle.SCIENTIFIC to "PKNumberStyleScientific",
        NumberStyle.SPELL_OUT to "PKNumberStyleSpellOut"
    )

    @FromJson
    fun fromJson(value: String?): NumberStyle? {
        // Finds the key whose string equals value; for example "PKNumberStylePercent" gives
        // PERCENT, while null or any unlisted string gives null.
        return numberStyleHashMap.keys.firstOrNull {
            numberStyleHashMap[it] == value
        }
    }

    /**
     * A null numberStyle is not a key, so it writes null.
     */
    @ToJson
    fun toJson(numberStyle: NumberStyle?): String? = numberStyleHashMap[numberStyle]
}

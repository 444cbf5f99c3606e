/*
 * Maps TextAlignment values to and from PKTextAlignment strings for Moshi, keeping one map and
 * searching it by value when reading.
 */
package cz.welnorex.portmonka.passes.model.adapter

import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object TextAlignmentAdapter {
    private val alignmentHashMap = hashMapOf(
        TextAlignment.LEFT to "PKTextAlignmentLeft",
        TextAlignment.CENTER to "PKTextAlignmentCenter",
        TextAlignment.RIGHT to "PKTextAlignmentRight",
        TextAlignment.NATURAL to "PKTextAlignmentNatural"
    )

    @FromJson
    fun fromJson(value: String?): TextAlignment? {
        // Linear search over the four entries; for example "PKTextAlignmentCenter" gives CENTER,
        // while null or an unlisted string gives null.
        return alignmentHashMap.keys.firstOrNull {
            alignmentHashMap[it] == value
        }
    }

    @ToJson
    fun toJson(alignment: TextAlignment?): String? {
        // A null alignment is not a key, so it serialises to null.
        return alignmentHashMap[alignment]
    }
}

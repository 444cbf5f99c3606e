/*
 * Converts between DateTimeStyle values and their PKDateStyle strings for Moshi, using a single
 * map that is read by key for writing and searched by value for reading.
 */
package cz.welnorex.portmonka.passes.model.adapter

import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object DateTimeStyleAdapter {
    private val dateTimeStyleHashMap = hashMapOf(
        DateTimeStyle.NONE to "PKDateStyleNone",
        DateTimeStyle.SHORT to "PKDateStyleShort",
        DateTimeStyle.MEDIUM to "PKDateStyleMedium",
        DateTimeStyle.LONG to "PKDateStyleLong",
        DateTimeStyle.FULL to "PKDateStyleFull"
    )

    @FromJson
    fun fromJson(value: String?): DateTimeStyle? {
        // Reverse lookup scans the five entries for the one whose string equals value, so an
        // unknown string or null gives null rather than an error.
        return dateTimeStyleHashMap.keys.firstOrNull {
            dateTimeStyleHashMap[it] == value
        }
    }

    @ToJson
    fun toJson(style: DateTimeStyle?): String? {
        // A null style is not a key, so it maps to null.
        return dateTimeStyleHashMap[style]
    }
}

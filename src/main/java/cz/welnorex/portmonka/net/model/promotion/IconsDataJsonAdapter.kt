/*
 * Maps a two-key JSON object to IconsData and back, with one nullable string adapter serving both
 * keys. Both values are optional, so any object reads without error, even an empty one, and every
 * missing key becomes null.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IconsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IconsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active", "inactive")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "active")

    /**
     * A capacity of 31 matches the length of "GeneratedJsonAdapter(IconsData)" exactly.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("IconsData").append(')')
    }

    override fun fromJson(reader: JsonReader): IconsData {
        var active: String? = null
        var inactive: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the two options is skipped together with its value. If active or
            // inactive appears twice, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> active = nullableStringAdapter.fromJson(reader)
                1 -> inactive = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return IconsData(
            active = active,
            inactive = inactive,
        )
    }

    /**
     * A null IconsData throws here. Only the fields inside it may be null.
     */
    override fun toJson(writer: JsonWriter, value_: IconsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, and a null field reaches the writer as a null
        // value.
        writer.beginObject()
        writer.name("active")
        nullableStringAdapter.toJson(writer, value_.active)
        writer.name("inactive")
        nullableStringAdapter.toJson(writer, value_.inactive)
        writer.endObject()
    }
}

/*
 * Reads and writes PromoCodeStock as a JSON object with two integer keys, available and total,
 * through Moshi. fromJson accepts the keys in any order, ignores other keys, and requires both to
 * be present and non-null before it builds the object. toJson writes available first, then total.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PromoCodeStockJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeStock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available", "total")

    /**
     * The single Int adapter serves both fields; available is only the label for its errors.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "available")

    override fun fromJson(reader: JsonReader): PromoCodeStock {
        var available: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"total":10,"available":3} the loop takes index 1 and then 0, giving available 3
            // and total 10.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip both parts of an unrecognised entry so the reader stays aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    available =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("available", "available", reader)
                }
                1 -> {
                    total =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total", "total", reader)
                }
            }
        }
        reader.endObject()
        // No relation between available and total is checked here; any two ints are accepted.
        return PromoCodeStock(
            available ?: throw Util.missingProperty("available", "available", reader),
            total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoCodeStock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        intAdapter.toJson(writer, value.available)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 36 equals the length of the appended text, so the builder never grows.
        return buildString(36) { append("GeneratedJsonAdapter(PromoCodeStock)") }
    }
}

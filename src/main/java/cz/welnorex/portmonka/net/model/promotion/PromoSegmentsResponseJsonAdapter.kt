/*
 * Parses a response object whose only used key, data, holds a JSON array of Segment objects, and
 * writes it back as {"data":[...]}. The list adapter is built once from a parameterized
 * List<Segment> type, so Moshi supplies the element handling for Segment. The wrapper itself only
 * requires that data is present and not null.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PromoSegmentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PromoSegmentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfSegmentAdapter: JsonAdapter<List<Segment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): PromoSegmentsResponse {
        var data: List<Segment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Any key other than data in the response is discarded.
                    reader.skipValue()
                }
                0 -> {
                    data =
                        listOfSegmentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        return PromoSegmentsResponse(
            data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoSegmentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSegmentAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(PromoSegmentsResponse)") }
    }
}

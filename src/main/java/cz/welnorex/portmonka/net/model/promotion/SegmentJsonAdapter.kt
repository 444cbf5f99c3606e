/*
 * Converts a segment JSON object to Segment and back; the object has four required keys: icons,
 * id, name and order. Reading stores each value in a nullable local and checks all four only after
 * the object closes, so a missing key fails after the whole object has been consumed. None of the
 * keys has a default, so no mask or reflective constructor is needed.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Segment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("icons", "id", "name", "order")

    private val iconsAdapter: JsonAdapter<Icons> =
        moshi.adapter(Icons::class.java, emptySet(), "icons")

    /**
     * A non-null int adapter shared by id and order.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Segment {
        var icons: Icons? = null
        var id: Int? = null
        var name: String? = null
        // Held as segmentOrder here, while both the JSON key and the Segment parameter are named
        // order.
        var segmentOrder: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons", "icons", reader)
                // A number Moshi cannot read as an int, such as 1.5 or one beyond the Int range,
                // fails inside intAdapter rather than at this elvis.
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> segmentOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written. So when several keys are missing,
        // the error names icons first, then id, name and order.
        return Segment(
            icons = icons ?: throw Util.missingProperty("icons", "icons", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            order = segmentOrder ?: throw Util.missingProperty("order", "order", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        segment: Segment?,
    ) {
        // Refuses a null segment; JSON null needs a nullSafe() wrapper.
        if (segment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icons")
        iconsAdapter.toJson(writer, segment.icons)
        writer.name("id")
        intAdapter.toJson(writer, segment.id)
        writer.name("name")
        stringAdapter.toJson(writer, segment.name)
        writer.name("order")
        intAdapter.toJson(writer, segment.order)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Segment)"
}

/*
 * Parses an error body of the form {"message": "..."} into BeErrorBody and writes it back.
 * fromJson records the message while walking the object and checks for it only after endObject, so
 * a missing key fails once the whole object is read.
 */
package cz.welnorex.portmonka.net.model.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BeErrorBody. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class BeErrorBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BeErrorBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): BeErrorBody {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding JSON null fails here, before the loop finishes. This is a
                // separate failure from the missing-key check below.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} or {"code": 5}, message is still null and the parse fails here.
        return BeErrorBody(
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BeErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BeErrorBody)"
}

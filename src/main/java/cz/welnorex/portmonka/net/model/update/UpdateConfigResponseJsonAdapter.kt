/*
 * Converts UpdateConfigResponse to and from JSON with the same wire shape as
 * UpdateConfigJsonAdapter: one object holding only the key versions. That value is parsed and
 * written by the Versions adapter supplied by Moshi.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateConfigResponse>() {
    /**
     * Only versions is recognised; selectName returns -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("versions")

    private val nullableVersionsAdapter: JsonAdapter<Versions?> =
        moshi.adapter(Versions::class.java, setOf(), "versions")

    /**
     * An empty object {} produces a response whose versions is null; unknown keys are skipped, and
     * a repeated versions key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): UpdateConfigResponse? {
        var versions: Versions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> versions = nullableVersionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateConfigResponse(
            versions = versions
        )
    }

    /**
     * Always writes a versions key; a null response throws.
     */
    override fun toJson(writer: JsonWriter, value: UpdateConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versions")
        nullableVersionsAdapter.toJson(writer, value.versions)
        writer.endObject()
    }

    /**
     * Capacity 42 counts 21 characters of "GeneratedJsonAdapter(", 20 of "UpdateConfigResponse"
     * and one parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UpdateConfigResponse").append(')') }
}

/*
 * Converts UpdateConfig, a wrapper holding a single nullable Versions under the key versions, to
 * and from JSON. Reading that nested object is delegated to whatever Versions adapter the Moshi
 * instance returns.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateConfigJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateConfig>() {
    /**
     * With a single option, selectName yields 0 for versions and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("versions")

    private val nullableVersionsAdapter: JsonAdapter<Versions?> =
        moshi.adapter(Versions::class.java, setOf(), "versions")

    /**
     * Missing versions gives UpdateConfig with a null versions, not a failure; every other key is
     * skipped, nested content included.
     */
    override fun fromJson(reader: JsonReader): UpdateConfig? {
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
        return UpdateConfig(
            versions = versions
        )
    }

    /**
     * A null UpdateConfig throws, but a null versions is handed to the nested adapter to write.
     */
    override fun toJson(writer: JsonWriter, value: UpdateConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versions")
        nullableVersionsAdapter.toJson(writer, value.versions)
        writer.endObject()
    }

    /**
     * 21 + 12 + 1 = 34 characters for "GeneratedJsonAdapter(", "UpdateConfig" and ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UpdateConfig").append(')') }
}

/*
 * Reads and writes GetChangesResponse with Moshi, streaming the two known keys through delegate
 * adapters for nullable strings and string lists. Reading collects the fields in any order and
 * builds the response after the object closes. Writing always emits both names, and a field that
 * is null is written as null.
 */
package cz.welnorex.portmonka.passes.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetChangesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetChangesResponse>() {
    /**
     * The order here fixes the indexes that fromJson's when branches use: 0 for lastUpdated, 1 for
     * serialNumbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lastUpdated", "serialNumbers")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastUpdated")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "serialNumbers")

    override fun fromJson(reader: JsonReader): GetChangesResponse {
        // A key that repeats overwrites the earlier value, and a key that is missing leaves its
        // field null.
        reader.beginObject()
        var lastUpdated: String? = null
        var serialNumbers: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lastUpdated = nullableStringAdapter.fromJson(reader)
                1 -> serialNumbers = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} gives a response with both fields null.
        return GetChangesResponse(lastUpdated, serialNumbers)
    }

    override fun toJson(writer: JsonWriter, value: GetChangesResponse?) {
        if (value == null) {
            // This adapter rejects a null value outright; nullSafe() is the wrapper that handles
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastUpdated")
        nullableStringAdapter.toJson(writer, value.lastUpdated)
        writer.name("serialNumbers")
        nullableListOfStringAdapter.toJson(writer, value.serialNumbers)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(GetChangesResponse)").toString()
    }
}

/*
 * Reads and writes Message as a JSON object with three optional string keys, cs, eng and sk. One
 * string adapter serves all three fields. A missing key leaves its field null, and unknown keys
 * are skipped.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
    /**
     * The index of each key matches the when branch in fromJson: cs 0, eng 1, sk 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cs", "eng", "sk")

    /**
     * One adapter is shared by all three fields; the "cs" label names only the first property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "cs")

    /**
     * A repeated key overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): Message? {
        var cs: String? = null
        var eng: String? = null
        var sk: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cs = nullableStringAdapter.fromJson(reader)
                1 -> eng = nullableStringAdapter.fromJson(reader)
                2 -> sk = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Message(
            cs = cs,
            eng = eng,
            sk = sk
        )
    }

    /**
     * All three keys are always written in cs, eng, sk order; a null message throws instead of
     * becoming JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Message?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cs")
        nullableStringAdapter.toJson(writer, value.cs)
        writer.name("eng")
        nullableStringAdapter.toJson(writer, value.eng)
        writer.name("sk")
        nullableStringAdapter.toJson(writer, value.sk)
        writer.endObject()
    }

    /**
     * Capacity 29 is 21 for "GeneratedJsonAdapter(" plus 7 for "Message" plus 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')') }
}

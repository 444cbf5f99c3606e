/*
 * Converts Title to and from a JSON object with optional string keys cs, eng and sk, built the
 * same way as MessageJsonAdapter. The three fields share one string adapter. Absent keys give null
 * fields, and unknown keys are skipped.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Title>() {
    /**
     * Options positions drive the when in fromJson, so cs must stay 0, eng 1 and sk 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cs", "eng", "sk")

    /**
     * Shared by cs, eng and sk; the "cs" label reflects only the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "cs")

    /**
     * Each field is null until its key appears; a second occurrence of the same key replaces the
     * first.
     */
    override fun fromJson(reader: JsonReader): Title? {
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
        return Title(
            cs = cs,
            eng = eng,
            sk = sk
        )
    }

    /**
     * Writes every key even when its string is null; passing a null Title throws.
     */
    override fun toJson(writer: JsonWriter, value: Title?) {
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
     * 21 characters of "GeneratedJsonAdapter(", 5 of "Title" and one parenthesis make 27.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Title").append(')') }
}

/*
 * Converts a JSON object with the keys id, shortcut and name into a PaymentType and back, using
 * Moshi. Reading walks the object key by key, keeps each known value in a nullable local, skips
 * anything else, and builds the PaymentType only after the whole object is consumed, so the keys
 * may come in any order. Writing emits the three keys in a fixed order through the same child
 * adapters.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentTypeJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentType>() {
    /**
     * The key order here sets the indexes that selectName returns below: 0 is id, 1 is shortcut, 2
     * is name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "shortcut", "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * One String adapter serves both shortcut and name because both are plain Strings with no
     * qualifiers; the last argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shortcut")

    override fun fromJson(reader: JsonReader): PaymentType {
        var id: Int? = null
        var shortcut: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"id":1,"id":2} yields id 2.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its whole
                    // value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    shortcut =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shortcut", "shortcut", reader)
                }
                2 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        // An explicit JSON null throws unexpectedNull inside the loop, while an absent key is
        // caught here by missingProperty; either way the read stops and no partial object is
        // built.
        return PaymentType(
            id ?: throw Util.missingProperty("id", "id", reader),
            shortcut ?: throw Util.missingProperty("shortcut", "shortcut", reader),
            name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("shortcut")
        stringAdapter.toJson(writer, value.shortcut)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(PaymentType)") }
    }
}

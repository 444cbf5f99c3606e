/*
 * Turns a message's data-payload JSON object into FCMDataPayload and back, one key per property.
 * fromJson starts each local from a default-built FCMDataPayload, overwrites whichever keys
 * appear, then builds the payload from the locals. toJson writes all eight keys in a fixed order.
 * The three delegate adapters are requested from the given Moshi instance once, when the adapter
 * is built.
 */
package cz.welnorex.portmonka.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes FCMDataPayload (Moshi's generated adapter for it). Every property is nullable
 * and has a default, so missing keys keep the default; unknown keys are skipped. type and silent
 * go through the adapters the Moshi instance holds for Type and Boolean.
 */
class FCMDataPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FCMDataPayload>() {
    /**
     * selectName returns a key's position in this list, so the list order must match the indices 0
     * to 7 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "body", "img_url", "url_schema", "notification_id", "silent", "type", "pkpass_type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSilent")

    private val nullableTypeAdapter: JsonAdapter<Type?> =
        moshi.adapter(Type::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): FCMDataPayload {
        // This needs every FCMDataPayload parameter to have a default. A key sent as JSON null
        // sets its local to null, replacing the default.
        val defaults = FCMDataPayload()
        var title = defaults.title
        var body = defaults.body
        var imageUrl = defaults.imageUrl
        var urlSchema = defaults.urlSchema
        var notificationId = defaults.notificationId
        var isSilent = defaults.isSilent
        var type = defaults.type
        var passType = defaults.passType
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch simply reassigns.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> urlSchema = nullableStringAdapter.fromJson(reader)
                4 -> notificationId = nullableStringAdapter.fromJson(reader)
                // For example {"silent": true, "extra": 1} sets isSilent to true, skips extra and
                // leaves the other seven at their defaults.
                5 -> isSilent = nullableBooleanAdapter.fromJson(reader)
                6 -> type = nullableTypeAdapter.fromJson(reader)
                7 -> passType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FCMDataPayload(title, body, imageUrl, urlSchema, notificationId, isSilent, type, passType)
    }

    /**
     * Keys are written under the same names the options list reads, so output fed back to fromJson
     * lands in the same properties.
     */
    override fun toJson(writer: JsonWriter, value_: FCMDataPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("img_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("url_schema")
        nullableStringAdapter.toJson(writer, value_.urlSchema)
        writer.name("notification_id")
        nullableStringAdapter.toJson(writer, value_.notificationId)
        writer.name("silent")
        nullableBooleanAdapter.toJson(writer, value_.isSilent)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("pkpass_type")
        nullableStringAdapter.toJson(writer, value_.passType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FCMDataPayload)"
}

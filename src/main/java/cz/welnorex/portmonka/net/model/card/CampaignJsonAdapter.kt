/*
 * Maps a campaign JSON object with the keys type, publish_at and expires_at to a Campaign and
 * back. All three values are required and non-null. fromJson collects them in one pass over the
 * keys, then throws for any key that never appeared. Reading and writing the two timestamps is
 * delegated to the ZonedDateTime adapter taken from the Moshi instance.
 */
package cz.welnorex.portmonka.net.model.card

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CampaignJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Campaign>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "publish_at",
            "expires_at",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * One ZonedDateTime adapter handles both timestamps, and the Moshi instance must be able to
     * supply it when this adapter is built.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "publishedAt")

    override fun fromJson(reader: JsonReader): Campaign {
        var type: String? = null
        var publishedAt: ZonedDateTime? = null
        var expiresAt: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null for publish_at throws at once. If the key never appears, the error
                // comes from the missing-property check after the loop.
                1 -> publishedAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishedAt", "publish_at", reader)
                2 -> expiresAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Campaign(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publish_at", reader),
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Campaign?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("publish_at")
        // Timestamps are written back under publish_at and expires_at, so a value read by fromJson
        // goes back out under the same keys.
        zonedDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.name("expires_at")
        zonedDateTimeAdapter.toJson(writer, value.expiresAt)
        writer.endObject()
    }

    /**
     * 30 is 21 for the prefix, 8 for Campaign and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Campaign").append(')')
    }
}

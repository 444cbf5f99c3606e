package cz.welnorex.portmonka.net.model.card

import D7.ZonedDateTime
import v3.JsonAdapter
import v3.JsonReader
import v3.JsonWriter
import v3.Moshi
import w3.Util

public class CampaignJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Campaign>() {
    /**
     * Keep these in step with branch numbers 0 to 2 in fromJson. "publish_at" maps to publishedAt,
     * not publishAt.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "publish_at",
            "expires_at",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * One adapter serves both timestamps, so their text format is whatever moshi has registered
     * for ZonedDateTime.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "publishedAt")

    override fun fromJson(reader: JsonReader): Campaign {
        var type: String? = null
        var publishedAt: ZonedDateTime? = null
        var expiresAt: ZonedDateTime? = null
        reader.i()
        while (reader.y()) {
            when (reader.W(options)) {
                // All three fields are required and none has a default, so no mask is tracked
                // here.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.m("type", "type", reader)
                1 -> publishedAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.m("publishedAt", "publish_at", reader)
                2 -> expiresAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.m("expiresAt", "expires_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.a0()
                    reader.b0()
                }
            }
        }
        reader.t()
        return Campaign(
            type = type ?: throw Util.g("type", "type", reader),
            publishedAt = publishedAt ?: throw Util.g("publishedAt", "publish_at", reader),
            expiresAt = expiresAt ?: throw Util.g("expiresAt", "expires_at", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Campaign?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.i()
        writer.z("type")
        stringAdapter.toJson(writer, value.type)
        writer.z("publish_at")
        zonedDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.z("expires_at")
        zonedDateTimeAdapter.toJson(writer, value.expiresAt)
        writer.y()
    }

    /**
     * 30 = 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Campaign").append(')')
    }
}

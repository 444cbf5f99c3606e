/*
 * Converts a seller between a JSON object and ApiSeller in both directions, using field adapters
 * that are looked up once from the Moshi instance at construction and reused on every call.
 * fromJson walks the object key by key and holds each recognised value in a local variable. It
 * builds ApiSeller only after the closing brace, so a missing required key is detected at the end
 * rather than where it would have appeared. toJson writes all eight keys back in one fixed order,
 * whatever their values.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime

/**
 * Reads and writes ApiSeller as a JSON object. id and name must be present and non-null; the other
 * keys may be null or absent.
 */
internal class ApiSellerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiSeller>() {
    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson must be renumbered if a key is inserted or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "logo", "color", "enabled", "updated_at", "created_at", "enabled_at"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "logo")

    /**
     * The boxed Boolean type lets a JSON null for enabled be read and kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * All three timestamp keys share this adapter. Construction fails if the Moshi instance has no
     * ZonedDateTime adapter registered, because Moshi has none built in.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "updatedAt")

    /**
     * A capacity of 31 is the exact length of "GeneratedJsonAdapter(ApiSeller)": 21 characters of
     * prefix, 9 of the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiSeller").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSeller {
        var id: Long? = null
        var name: String? = null
        var logo: String? = null
        var color: String? = null
        var enabled: Boolean? = null
        var updatedAt: ZonedDateTime? = null
        var createdAt: ZonedDateTime? = null
        var enabledAt: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means the key is not in options. Its name and whole value, nested
            // objects included, are skipped, so unknown keys never fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id or name throws here, while an absent key is only
                // caught after the loop. A repeated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> logo = nullableStringAdapter.fromJson(reader)
                3 -> color = nullableStringAdapter.fromJson(reader)
                4 -> enabled = nullableBooleanAdapter.fromJson(reader)
                5 -> updatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                6 -> createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
                7 -> enabledAt = nullableZonedDateTimeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A value still null at this point was never present. For id and name that throws, and for
        // the other six fields null is passed through unchanged.
        return ApiSeller(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            logo = logo,
            color = color,
            enabled = enabled,
            updatedAt = updatedAt,
            createdAt = createdAt,
            enabledAt = enabledAt
        )
    }

    /**
     * A null argument throws instead of writing JSON null, so callers that may hold null must go
     * through the nullSafe wrapper of this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ApiSeller?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("updated_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("created_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("enabled_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.enabledAt)
        writer.endObject()
    }
}

/*
 * Converts News items to and from JSON objects with eleven snake_case keys. fromJson reads each
 * key by its index in options. The five required fields (id, title, notify_locally, publish_at and
 * expires_at) throw on explicit null and are checked again for presence before construction. The
 * six nullable fields each clear a bit in a mask. If all six nullable fields were present, the
 * primary constructor is called; otherwise a cached reflective constructor receives the mask.
 * toJson writes all eleven keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

class NewsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<News>() {
    /**
     * selectName returns these positions, and both the when branches and the mask bit numbers in
     * fromJson follow them, so this order cannot change without changing fromJson too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "description",
            "body",
            "image",
            "url_schema",
            "action_title",
            "notify_locally",
            "publish_at",
            "expires_at",
            "opened_at",
        )

    /**
     * Primitive long adapter for id; a JSON null reaching it is caught by the check in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "notifyLocally")

    /**
     * Both date adapters come from the Moshi instance passed in, so the accepted date format is
     * whatever that instance supplies for ZonedDateTime. publish_at and expires_at get a null
     * check in fromJson; opened_at does not.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "publishAt")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "openedAt")

    /**
     * Reflective constructor kept after its first lookup; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<News>? = null

    override fun fromJson(reader: JsonReader): News {
        reader.beginObject()

        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var body: String? = null
        var image: String? = null
        var urlSchema: String? = null
        var actionTitle: String? = null
        var notifyLocally: Boolean? = null
        var publishAt: ZonedDateTime? = null
        var expiresAt: ZonedDateTime? = null
        var openedAt: ZonedDateTime? = null
        // Only parameters with defaults clear their bit; set bits mark values left to their defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Required fields set no mask bit. Their presence is enforced after the loop
                    // by missingProperty instead.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    // Each nullable field clears the bit matching its options index, here 4 for
                    // index 2, even when the value is JSON null.
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    urlSchema = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    actionTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    notifyLocally =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notifyLocally", "notify_locally", reader)
                }

                8 -> {
                    publishAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("publishAt", "publish_at", reader)
                }

                9 -> {
                    expiresAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                }

                10 -> {
                    openedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    // Index 10 clears 0x400, the highest bit this adapter uses.
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffb83 is all ones with bits 2 to 6 and bit 10 cleared, which means all six nullable
        // fields were read. Bits 0, 1, 7, 8 and 9 belong to required fields and are never cleared.
        // A missing required field still throws missingProperty in either branch.
        return if (mask0 == 0xfffffb83.toInt()) {
            News(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                body = body,
                image = image,
                urlSchema = urlSchema,
                actionTitle = actionTitle,
                notifyLocally = notifyLocally ?: throw Util.missingProperty("notifyLocally", "notify_locally", reader),
                publishAt = publishAt ?: throw Util.missingProperty("publishAt", "publish_at", reader),
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
                openedAt = openedAt,
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in the defaults.
            val localConstructor: Constructor<News> =
                constructorRef ?: News::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Required values are checked before the call, so a missing id never reaches the
            // primitive long parameter as null. Example: a body with only the five required keys
            // leaves the mask at -1, and the six nullable values go in as null with their bits
            // set.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description,
                body,
                image,
                urlSchema,
                actionTitle,
                notifyLocally ?: throw Util.missingProperty("notifyLocally", "notify_locally", reader),
                publishAt ?: throw Util.missingProperty("publishAt", "publish_at", reader),
                expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
                openedAt,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: News?,
    ) {
        // Null input is rejected; use nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every key in options order. Nullable fields holding null are dropped by Moshi's
        // writer unless serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("url_schema")
        nullableStringAdapter.toJson(writer, value.urlSchema)
        writer.name("action_title")
        nullableStringAdapter.toJson(writer, value.actionTitle)
        writer.name("notify_locally")
        booleanAdapter.toJson(writer, value.notifyLocally)
        writer.name("publish_at")
        zonedDateTimeAdapter.toJson(writer, value.publishAt)
        writer.name("expires_at")
        zonedDateTimeAdapter.toJson(writer, value.expiresAt)
        writer.name("opened_at")
        nullableZonedDateTimeAdapter.toJson(writer, value.openedAt)
        writer.endObject()
    }

    /**
     * 26 = 21 prefix characters + 4 for News + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("News")
        append(')')
    }
}

/*
 * Converts AndroidConfig to and from a JSON object whose snake_case keys feed six nullable
 * properties. Each property goes through its own adapter, fetched once from the Moshi instance at
 * construction. Nested Message, Title and UpdateType values therefore use whatever adapters that
 * instance supplies. Reading leaves absent keys null and skips unknown ones, and writing emits all
 * six keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AndroidConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidConfig>() {
    /**
     * The position of each key is the index the when in fromJson matches on, allow_since_versions
     * 0 through type 5, so reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "allow_since_versions", "block_versions", "contact_us", "message", "title",
            "type")

    /**
     * The last argument is the Kotlin property name, not the JSON key; the keys come only from
     * options.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        setOf(), "allowSinceVersions")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            setOf(), "blockVersions")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "contactUs")

    private val nullableMessageAdapter: JsonAdapter<Message?> = moshi.adapter(Message::class.java,
        setOf(), "message")

    private val nullableTitleAdapter: JsonAdapter<Title?> = moshi.adapter(Title::class.java,
        setOf(), "title")

    private val nullableUpdateTypeAdapter: JsonAdapter<UpdateType?> =
        moshi.adapter(UpdateType::class.java, setOf(), "type")

    /**
     * Each local starts null and changes only when its key is met, so a missing key gives a null
     * property and a repeated key keeps the last value read; beginObject throws if the next token
     * is not an object.
     */
    override fun fromJson(reader: JsonReader): AndroidConfig? {
        var allowSinceVersions: Int? = null
        var blockVersions: List<Int>? = null
        var contactUs: Boolean? = null
        var message: Message? = null
        var title: Title? = null
        var type: UpdateType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> allowSinceVersions = nullableIntAdapter.fromJson(reader)
                1 -> blockVersions = nullableListOfIntAdapter.fromJson(reader)
                2 -> contactUs = nullableBooleanAdapter.fromJson(reader)
                3 -> message = nullableMessageAdapter.fromJson(reader)
                4 -> title = nullableTitleAdapter.fromJson(reader)
                5 -> type = nullableUpdateTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched selectName leaves the name unread, hence skipName first;
                    // skipValue then drops the whole value, nested arrays or objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AndroidConfig(
            allowSinceVersions = allowSinceVersions,
            blockVersions = blockVersions,
            contactUs = contactUs,
            message = message,
            title = title,
            type = type
        )
    }

    /**
     * Every key is written even for null properties; whether a null member appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AndroidConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_since_versions")
        nullableIntAdapter.toJson(writer, value.allowSinceVersions)
        writer.name("block_versions")
        nullableListOfIntAdapter.toJson(writer, value.blockVersions)
        writer.name("contact_us")
        nullableBooleanAdapter.toJson(writer, value.contactUs)
        writer.name("message")
        nullableMessageAdapter.toJson(writer, value.message)
        writer.name("title")
        nullableTitleAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableUpdateTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 characters of "GeneratedJsonAdapter(", 13 of
     * "AndroidConfig" and one closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AndroidConfig").append(')') }
}

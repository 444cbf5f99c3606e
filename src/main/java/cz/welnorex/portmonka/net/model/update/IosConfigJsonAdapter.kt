/*
 * Maps IosConfig to and from a JSON object with the same six snake_case keys and the same property
 * types that AndroidConfigJsonAdapter uses. Per-property adapters are resolved from the Moshi
 * instance once, at construction. fromJson collects values into nullable locals and builds the
 * config after the object closes. toJson writes every key in the order of options.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IosConfigJsonAdapter(moshi: Moshi) : JsonAdapter<IosConfig>() {
    /**
     * selectName returns the position in this list, so allow_since_versions is 0 and type is 5;
     * the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "allow_since_versions", "block_versions", "contact_us", "message", "title",
            "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        setOf(), "allowSinceVersions")

    /**
     * The parameterized type asks Moshi for a List of boxed Integer, so an array element that is
     * not an integer fails the read.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            setOf(), "blockVersions")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "contactUs")

    private val nullableMessageAdapter: JsonAdapter<Message?> =
        moshi.adapter(Message::class.java, setOf(), "message")

    private val nullableTitleAdapter: JsonAdapter<Title?> =
        moshi.adapter(Title::class.java, setOf(), "title")

    private val nullableUpdateTypeAdapter: JsonAdapter<UpdateType?> =
        moshi.adapter(UpdateType::class.java, setOf(), "type")

    /**
     * Keys not seen stay null, and a key seen twice keeps its last value, e.g. block_versions [1]
     * then [2, 3] yields [2, 3].
     */
    override fun fromJson(reader: JsonReader): IosConfig? {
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
                    // skipName is required because a failed selectName does not consume the name;
                    // skipValue then discards the value with all its nesting.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IosConfig(
            allowSinceVersions = allowSinceVersions,
            blockVersions = blockVersions,
            contactUs = contactUs,
            message = message,
            title = title,
            type = type
        )
    }

    /**
     * A null IosConfig throws rather than writing JSON null, while null properties are passed on
     * to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: IosConfig?) {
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
     * 21 characters of "GeneratedJsonAdapter(", 9 of "IosConfig" and the closing parenthesis give
     * the capacity of 31.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("IosConfig").append(')') }
}

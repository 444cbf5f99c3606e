/*
 * Converts a JSON object with snake_case keys into a CardBanner and back, using Moshi's streaming
 * reader and writer. fromJson walks the keys once, matches each against the options table, and
 * holds the values in locals until the object closes, then builds the banner. Only id is required
 * and must be non-null; every other field accepts an absent key or null. toJson writes all seven
 * keys in table order.
 */
package cz.welnorex.portmonka.net.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardBanner>() {
    /**
     * The indexes here are what selectName returns, so their order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "img_primary_url",
            "img_secondary_url",
            "link",
            "name",
            "text_primary",
            "text_secondary",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One nullable String adapter serves all six text fields, so an absent key and an explicit
     * null both leave a field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imgPrimaryUrl")

    override fun fromJson(reader: JsonReader): CardBanner {
        var id: Int? = null
        var imgPrimaryUrl: String? = null
        var imgSecondaryUrl: String? = null
        var link: String? = null
        var name: String? = null
        var textPrimary: String? = null
        var textSecondary: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins. A null id
                // throws at once, while a missing id throws only after the object closes.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> imgPrimaryUrl = nullableStringAdapter.fromJson(reader)
                2 -> imgSecondaryUrl = nullableStringAdapter.fromJson(reader)
                3 -> link = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> textPrimary = nullableStringAdapter.fromJson(reader)
                6 -> textSecondary = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name and its whole value, including any nested object, are
                    // skipped so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardBanner(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imgPrimaryUrl = imgPrimaryUrl,
            imgSecondaryUrl = imgSecondaryUrl,
            link = link,
            name = name,
            textPrimary = textPrimary,
            textSecondary = textSecondary,
        )
    }

    /**
     * Writing a null banner directly fails; wrapping the adapter with nullSafe() is what produces
     * a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: CardBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("img_primary_url")
        nullableStringAdapter.toJson(writer, value.imgPrimaryUrl)
        writer.name("img_secondary_url")
        nullableStringAdapter.toJson(writer, value.imgSecondaryUrl)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("text_primary")
        nullableStringAdapter.toJson(writer, value.textPrimary)
        writer.name("text_secondary")
        nullableStringAdapter.toJson(writer, value.textSecondary)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact length: 21 characters for "GeneratedJsonAdapter(", 10 for
     * CardBanner and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CardBanner").append(')')
    }
}

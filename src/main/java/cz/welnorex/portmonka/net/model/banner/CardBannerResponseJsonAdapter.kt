/*
 * Reads and writes a CardBannerResponse whose only content is a nested banner object under the key
 * "banner". That object is handed to whichever CardBanner adapter the Moshi instance supplies.
 */
package cz.welnorex.portmonka.net.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardBannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardBannerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banner")

    private val cardBannerAdapter: JsonAdapter<CardBanner> =
        moshi.adapter(CardBanner::class.java, emptySet(), "cardBanner")

    override fun fromJson(reader: JsonReader): CardBannerResponse {
        var cardBanner: CardBanner? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The banner is required. A JSON null fails here, and a missing key fails after
                // endObject with a missing-property error.
                0 -> cardBanner = cardBannerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardBanner", "banner", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardBannerResponse(
            cardBanner = cardBanner ?: throw Util.missingProperty("cardBanner", "banner", reader),
        )
    }

    /**
     * A null response throws rather than being written as null.
     */
    override fun toJson(writer: JsonWriter, value: CardBannerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner")
        cardBannerAdapter.toJson(writer, value.cardBanner)
        writer.endObject()
    }

    /**
     * 40 is 21 for the prefix, 18 for CardBannerResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CardBannerResponse").append(')')
    }
}

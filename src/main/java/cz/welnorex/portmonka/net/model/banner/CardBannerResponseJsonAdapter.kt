package cz.welnorex.portmonka.net.model.banner

import v3.JsonAdapter
import v3.JsonReader
import v3.JsonWriter
import v3.Moshi
import w3.Util

internal class CardBannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardBannerResponse>() {
    /**
     * The JSON key is "banner" although the property is cardBanner, so error reports carry both
     * names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner")

    private val cardBannerAdapter: JsonAdapter<CardBanner> =
        moshi.adapter(CardBanner::class.java, emptySet(), "cardBanner")

    override fun fromJson(reader: JsonReader): CardBannerResponse {
        var cardBanner: CardBanner? = null
        reader.i()
        while (reader.y()) {
            when (reader.W(options)) {
                // The banner is required. A null value fails here, and a missing key fails when
                // the response is built.
                0 -> cardBanner = cardBannerAdapter.fromJson(reader)
                    ?: throw Util.m("cardBanner", "banner", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.a0()
                    reader.b0()
                }
            }
        }
        reader.t()
        return CardBannerResponse(
            cardBanner = cardBanner ?: throw Util.g("cardBanner", "banner", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CardBannerResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.i()
        writer.z("banner")
        cardBannerAdapter.toJson(writer, value.cardBanner)
        writer.y()
    }

    /**
     * 40 = 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CardBannerResponse").append(')')
    }
}

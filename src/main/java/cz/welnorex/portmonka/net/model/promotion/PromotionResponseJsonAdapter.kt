/*
 * Unwraps a JSON object whose only recognised key, promotion, holds a Promotion, passing that
 * value to the Promotion adapter obtained from Moshi. toJson writes the same one-key wrapper back.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("promotion")

    private val promotionAdapter: JsonAdapter<Promotion> =
        moshi.adapter(Promotion::class.java, emptySet(), "promotion")

    override fun fromJson(reader: JsonReader): PromotionResponse {
        var promotion: Promotion? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // promotion is required: an explicit null throws here, and an absent key throws
                // missingProperty after endObject. If the key repeats, the last value wins.
                0 -> promotion = promotionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promotion", "promotion", reader)
            }
        }
        reader.endObject()
        return PromotionResponse(
            promotion = promotion ?: throw Util.missingProperty("promotion", "promotion", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: PromotionResponse?,
    ) {
        // Refuses a null response. Only a nullSafe() wrapper can write one as JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotion")
        promotionAdapter.toJson(writer, response.promotion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PromotionResponse)"
}

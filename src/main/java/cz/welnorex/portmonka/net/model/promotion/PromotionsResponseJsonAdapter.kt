/*
 * Reads a JSON object whose data key holds an array of promotions into PromotionsResponse and
 * writes it back under the same key. Moshi supplies the list adapter from the parameterized
 * List<Promotion> type, and each element goes through the Promotion adapter.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromotionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotionsResponse>() {
    /**
     * The JSON key is data while the Kotlin property is promotions; both names are passed to the
     * error helpers below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfPromotionAdapter: JsonAdapter<List<Promotion>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Promotion::class.java),
            emptySet(),
            "promotions",
        )

    override fun fromJson(reader: JsonReader): PromotionsResponse {
        var promotions: List<Promotion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array is accepted and gives an empty list; only a null or absent data
                // throws. A single element that fails to parse throws out of the whole read, so no
                // partial list is returned.
                0 ->
                    promotions = listOfPromotionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "promotions",
                        "data",
                        reader,
                    )
            }
        }
        reader.endObject()
        return PromotionsResponse(
            promotions = promotions ?: throw Util.missingProperty("promotions", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: PromotionsResponse?,
    ) {
        // Refuses a null response; JSON null needs a nullSafe() wrapper.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPromotionAdapter.toJson(writer, response.promotions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PromotionsResponse)"
}

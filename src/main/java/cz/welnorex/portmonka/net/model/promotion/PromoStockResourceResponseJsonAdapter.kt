/*
 * Unwraps a response object whose promo_codes_stock key holds the nested stock object, and wraps
 * it again when writing. The nested object is handed to whatever adapter Moshi supplies for
 * PromoCodeStock, so this class only checks that the key exists and is non-null. The checks on
 * available and total happen in that nested adapter.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PromoStockResourceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromoStockResourceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("promo_codes_stock")

    private val promoCodeStockAdapter: JsonAdapter<PromoCodeStock> =
        moshi.adapter(PromoCodeStock::class.java, emptySet(), "promoCodeStock")

    override fun fromJson(reader: JsonReader): PromoStockResourceResponse {
        var promoCodeStock: PromoCodeStock? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys other than promo_codes_stock are skipped together with their values,
                    // including nested objects.
                    reader.skipValue()
                }
                0 -> {
                    promoCodeStock =
                        promoCodeStockAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("promoCodeStock", "promo_codes_stock", reader)
                }
            }
        }
        reader.endObject()
        return PromoStockResourceResponse(
            promoCodeStock ?: throw Util.missingProperty("promoCodeStock", "promo_codes_stock", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoStockResourceResponse?) {
        // Passing null throws; callers that need a null written must use this adapter wrapped by
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promo_codes_stock")
        promoCodeStockAdapter.toJson(writer, value.promoCodeStock)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) { append("GeneratedJsonAdapter(PromoStockResourceResponse)") }
    }
}

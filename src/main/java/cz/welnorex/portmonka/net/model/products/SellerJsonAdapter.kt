/*
 * Converts a seller object with three string keys (seller_id, seller_name and seller_logo) to and
 * from Seller. fromJson records values in locals as keys arrive in any order. It builds the Seller
 * only after the object closes, so a missing key is reported at the end. toJson writes the three
 * keys back in a fixed order, and a single string adapter serves all three fields.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes Seller. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class SellerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Seller>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("seller_id", "seller_name", "seller_logo")

    /**
     * seller_id is read as a String here, while FilterSellerItemJsonAdapter reads the same key
     * name as an Int.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sellerId")

    override fun fromJson(reader: JsonReader): Seller {
        var sellerId: String? = null
        var sellerName: String? = null
        var sellerLogo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The last occurrence of a repeated key wins. A JSON null value fails immediately.
                0 -> sellerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerId", "seller_id", reader)
                1 -> sellerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerName", "seller_name", reader)
                2 -> sellerLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerLogo", "seller_logo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here. For example, an object holding just seller_id and
        // seller_name throws for sellerLogo.
        return Seller(
            sellerId = sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader),
            sellerName = sellerName ?: throw Util.missingProperty("sellerName", "seller_name", reader),
            sellerLogo = sellerLogo ?: throw Util.missingProperty("sellerLogo", "seller_logo", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Seller?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seller_id")
        stringAdapter.toJson(writer, value_.sellerId)
        writer.name("seller_name")
        stringAdapter.toJson(writer, value_.sellerName)
        writer.name("seller_logo")
        stringAdapter.toJson(writer, value_.sellerLogo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Seller)"
}

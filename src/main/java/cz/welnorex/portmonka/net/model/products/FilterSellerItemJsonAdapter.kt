/*
 * Converts FilterSellerItem objects to and from a JSON object with four keys: seller_id,
 * seller_name, seller_logo and filtered. fromJson walks the keys in whatever order they arrive and
 * matches each one against options by position. It stores each value in a local, and only after
 * endObject does it check that all four were seen and build the item. toJson writes the same four
 * keys in a fixed order, using intAdapter for both integers and stringAdapter for both strings.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes FilterSellerItem. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class FilterSellerItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilterSellerItem>() {
    /**
     * The order here fixes the indices that selectName returns, so branches 0 to 3 in fromJson
     * must stay aligned with it. Matching is exact, so a key spelled differently falls to -1 and
     * is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("seller_id", "seller_name", "seller_logo", "filtered")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sellerId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sellerName")

    override fun fromJson(reader: JsonReader): FilterSellerItem {
        var sellerId: Int? = null
        var sellerName: String? = null
        var sellerLogo: String? = null
        var filtered: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins. An
                // explicit JSON null fails the parse at once rather than counting as an absent
                // key.
                0 -> sellerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerId", "seller_id", reader)
                1 -> sellerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerName", "seller_name", reader)
                2 -> sellerLogo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerLogo", "seller_logo", reader)
                3 -> filtered = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filtered", "filtered", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, and the error carries both the Kotlin and the JSON
        // name. For example, an object lacking filtered fails even when the other three keys are
        // present.
        return FilterSellerItem(
            sellerId = sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader),
            sellerName = sellerName ?: throw Util.missingProperty("sellerName", "seller_name", reader),
            sellerLogo = sellerLogo ?: throw Util.missingProperty("sellerLogo", "seller_logo", reader),
            filtered = filtered ?: throw Util.missingProperty("filtered", "filtered", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterSellerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seller_id")
        intAdapter.toJson(writer, value_.sellerId)
        writer.name("seller_name")
        stringAdapter.toJson(writer, value_.sellerName)
        writer.name("seller_logo")
        stringAdapter.toJson(writer, value_.sellerLogo)
        writer.name("filtered")
        intAdapter.toJson(writer, value_.filtered)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterSellerItem)"
}

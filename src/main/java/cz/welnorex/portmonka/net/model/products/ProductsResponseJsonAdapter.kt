/*
 * Reads and writes the paged product listing: four integer counters (ctn, perpage, page and
 * maxpage), the list of products and the list of seller filter items. fromJson gathers each key
 * into a local in any order, then checks after the closing brace that all six arrived. Each nested
 * list element is parsed by the Products or FilterSellerItem adapter that Moshi supplies. toJson
 * emits the six keys in the same order as options.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ProductsResponse. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class ProductsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductsResponse>() {
    /**
     * Positions here are the selectName indices 0 to 5 used below. The list key is lowercase
     * filterseller and is matched exactly.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ctn", "perpage", "page", "maxpage", "products", "filterseller")

    /**
     * One instance handles all four integer keys.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ctn")

    /**
     * Each list element is handed to the Products adapter, so a single malformed product fails the
     * whole response.
     */
    private val listOfProductsAdapter: JsonAdapter<List<Products>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Products::class.java), emptySet(), "products")

    private val listOfFilterSellerItemAdapter: JsonAdapter<List<FilterSellerItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterSellerItem::class.java), emptySet(), "filterSeller")

    override fun fromJson(reader: JsonReader): ProductsResponse {
        var ctn: Int? = null
        var perPage: Int? = null
        var page: Int? = null
        var maxPage: Int? = null
        var products: List<Products>? = null
        var filterSeller: List<FilterSellerItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ctn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctn", "ctn", reader)
                1 -> perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage", "perpage", reader)
                2 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                3 -> maxPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPage", "maxpage", reader)
                // A repeated key replaces the earlier value. JSON null for either list fails the
                // parse instead of reading as an empty list.
                4 -> products = listOfProductsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                5 -> filterSeller = listOfFilterSellerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterSeller", "filterseller", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response missing any one of the six keys throws here. An empty array [] is accepted
        // and gives an empty list.
        return ProductsResponse(
            ctn = ctn ?: throw Util.missingProperty("ctn", "ctn", reader),
            perPage = perPage ?: throw Util.missingProperty("perPage", "perpage", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            maxPage = maxPage ?: throw Util.missingProperty("maxPage", "maxpage", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            filterSeller = filterSeller ?: throw Util.missingProperty("filterSeller", "filterseller", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ctn")
        intAdapter.toJson(writer, value_.ctn)
        writer.name("perpage")
        intAdapter.toJson(writer, value_.perPage)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("maxpage")
        intAdapter.toJson(writer, value_.maxPage)
        writer.name("products")
        listOfProductsAdapter.toJson(writer, value_.products)
        writer.name("filterseller")
        // Writes lowercase filterseller, the same key that fromJson reads.
        listOfFilterSellerItemAdapter.toJson(writer, value_.filterSeller)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductsResponse)"
}

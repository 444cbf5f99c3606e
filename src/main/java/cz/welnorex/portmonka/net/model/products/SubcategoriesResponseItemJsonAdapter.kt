/*
 * Maps one subcategory entry to SubcategoriesResponseItem: six string keys, two integer keys and a
 * seller list. fromJson loops over the object, routes each key by its index in options into a
 * local, and skips unknown keys together with their values. After the closing brace it requires
 * all nine keys, and the seller list is parsed element by element by the Seller adapter. toJson
 * writes all nine keys back in option order. No property has a default, so no constructor mask or
 * reflection is involved.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes SubcategoriesResponseItem. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class SubcategoriesResponseItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubcategoriesResponseItem>() {
    /**
     * Branches 0 to 8 in fromJson follow this order, so inserting a key here shifts every branch
     * after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "img", "pointto", "datasrc", "productscount", "productsstring", "pricefrom", "sellercnt", "seller")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Reads both productscount and sellercnt. The two are stored independently, and sellercnt is
     * not compared with the size of the seller list.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "productsCount")

    /**
     * Uses the same List<Seller> type and JSON key seller as ProductsJsonAdapter, so both accept
     * identical seller arrays.
     */
    private val listOfSellerAdapter: JsonAdapter<List<Seller>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Seller::class.java), emptySet(), "sellers")

    override fun fromJson(reader: JsonReader): SubcategoriesResponseItem {
        var name: String? = null
        var image: String? = null
        var pointTo: String? = null
        var dataSrc: String? = null
        var productsCount: Int? = null
        var productsString: String? = null
        var priceFrom: String? = null
        var sellerCount: Int? = null
        var sellers: List<Seller>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "img", reader)
                2 -> pointTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointTo", "pointto", reader)
                3 -> dataSrc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSrc", "datasrc", reader)
                4 -> productsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productsCount", "productscount", reader)
                5 -> productsString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productsString", "productsstring", reader)
                6 -> priceFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceFrom", "pricefrom", reader)
                7 -> sellerCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerCount", "sellercnt", reader)
                // A repeated key replaces the earlier value. Null for any key, including the
                // seller list, fails at once with the Kotlin and JSON names.
                8 -> sellers = listOfSellerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellers", "seller", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only here. An entry that omits sellercnt but is otherwise complete
        // throws missingProperty for sellerCount.
        return SubcategoriesResponseItem(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            image = image ?: throw Util.missingProperty("image", "img", reader),
            pointTo = pointTo ?: throw Util.missingProperty("pointTo", "pointto", reader),
            dataSrc = dataSrc ?: throw Util.missingProperty("dataSrc", "datasrc", reader),
            productsCount = productsCount ?: throw Util.missingProperty("productsCount", "productscount", reader),
            productsString = productsString ?: throw Util.missingProperty("productsString", "productsstring", reader),
            priceFrom = priceFrom ?: throw Util.missingProperty("priceFrom", "pricefrom", reader),
            sellerCount = sellerCount ?: throw Util.missingProperty("sellerCount", "sellercnt", reader),
            sellers = sellers ?: throw Util.missingProperty("sellers", "seller", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubcategoriesResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("img")
        stringAdapter.toJson(writer, value_.image)
        writer.name("pointto")
        stringAdapter.toJson(writer, value_.pointTo)
        writer.name("datasrc")
        stringAdapter.toJson(writer, value_.dataSrc)
        writer.name("productscount")
        intAdapter.toJson(writer, value_.productsCount)
        writer.name("productsstring")
        stringAdapter.toJson(writer, value_.productsString)
        writer.name("pricefrom")
        stringAdapter.toJson(writer, value_.priceFrom)
        writer.name("sellercnt")
        intAdapter.toJson(writer, value_.sellerCount)
        // The JSON key is the singular seller, although the property holds a list.
        writer.name("seller")
        listOfSellerAdapter.toJson(writer, value_.sellers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubcategoriesResponseItem)"
}

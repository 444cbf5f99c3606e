/*
 * Maps a product JSON object onto Products, with eight required keys and one optional list under
 * filterSeller. fromJson collects values in locals while a bitmask records whether the optional
 * key was read. When it was, the public constructor is called directly; otherwise the Kotlin
 * synthetic default constructor is found by reflection, cached in constructorRef, and given the
 * mask so that it substitutes the declared default. The nested sellers and filterSeller lists are
 * parsed by the Seller and FilterSellerItem adapters taken from the same Moshi instance. toJson
 * writes all nine keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes Products. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class ProductsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Products>() {
    /**
     * Branches 0 to 8 in fromJson follow this order. Keys match exactly, so this adapter reads
     * camel-case filterSeller, while ProductsResponse reads lowercase filterseller for its own
     * list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "img", "pricefrom", "daysleft", "daysleftstr", "maxprecentualdiscopunt", "url", "seller", "filterSeller")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Serves both daysleft and maxprecentualdiscopunt. The name it is created with does not tie it
     * to a single property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "daysLeft")

    private val listOfSellerAdapter: JsonAdapter<List<Seller>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Seller::class.java), emptySet(), "sellers")

    /**
     * Typed nullable because filterSeller may hold null, unlike the sellers list, whose null
     * result is rejected in fromJson.
     */
    private val nullableListOfFilterSellerItemAdapter: JsonAdapter<List<FilterSellerItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterSellerItem::class.java), emptySet(), "filterSeller")

    @Volatile
    private var constructorRef: Constructor<Products>? = null

    override fun fromJson(reader: JsonReader): Products {
        var name: String? = null
        var image: String? = null
        var priceFrom: String? = null
        var daysLeft: Int? = null
        var daysLeftStr: String? = null
        var maxPercentualDiscount: Int? = null
        var url: String? = null
        var sellers: List<Seller>? = null
        var filterSeller: List<FilterSellerItem>? = null
        // A cleared bit marks a defaulted parameter that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "img", reader)
                2 -> priceFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceFrom", "pricefrom", reader)
                3 -> daysLeft = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysLeft", "daysleft", reader)
                4 -> daysLeftStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysLeftStr", "daysleftstr", reader)
                5 -> maxPercentualDiscount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPercentualDiscount", "maxprecentualdiscopunt", reader)
                6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                7 -> sellers = listOfSellerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellers", "seller", reader)
                8 -> {
                    filterSeller = nullableListOfFilterSellerItemAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // yields null rather than the default: -1 and not (1 shl 8) gives -257.
                    mask0 = mask0 and (1 shl 8).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -257 is -1 with only bit 8 cleared, meaning filterSeller was read and no default is
        // needed.
        if (mask0 == -257) {
            // Every defaulted key was present.
            return Products(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                image = image ?: throw Util.missingProperty("image", "img", reader),
                priceFrom = priceFrom ?: throw Util.missingProperty("priceFrom", "pricefrom", reader),
                daysLeft = daysLeft ?: throw Util.missingProperty("daysLeft", "daysleft", reader),
                daysLeftStr = daysLeftStr ?: throw Util.missingProperty("daysLeftStr", "daysleftstr", reader),
                maxPercentualDiscount = maxPercentualDiscount ?: throw Util.missingProperty("maxPercentualDiscount", "maxprecentualdiscopunt", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                sellers = sellers ?: throw Util.missingProperty("sellers", "seller", reader),
                filterSeller = filterSeller,
            )
        }
        // Some defaulted keys were absent: the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<Products> = constructorRef ?: Products::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Arguments follow the constructor's parameter order, then the mask, then null for the
        // marker parameter. The mask is -1 when filterSeller was absent, and its set bit 8 makes
        // the constructor use the default. Required properties are still checked for absence
        // before the call.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            image ?: throw Util.missingProperty("image", "img", reader),
            priceFrom ?: throw Util.missingProperty("priceFrom", "pricefrom", reader),
            daysLeft ?: throw Util.missingProperty("daysLeft", "daysleft", reader),
            daysLeftStr ?: throw Util.missingProperty("daysLeftStr", "daysleftstr", reader),
            maxPercentualDiscount ?: throw Util.missingProperty("maxPercentualDiscount", "maxprecentualdiscopunt", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            sellers ?: throw Util.missingProperty("sellers", "seller", reader),
            filterSeller,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Products?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("img")
        stringAdapter.toJson(writer, value_.image)
        writer.name("pricefrom")
        stringAdapter.toJson(writer, value_.priceFrom)
        writer.name("daysleft")
        intAdapter.toJson(writer, value_.daysLeft)
        writer.name("daysleftstr")
        stringAdapter.toJson(writer, value_.daysLeftStr)
        writer.name("maxprecentualdiscopunt")
        intAdapter.toJson(writer, value_.maxPercentualDiscount)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("seller")
        listOfSellerAdapter.toJson(writer, value_.sellers)
        writer.name("filterSeller")
        // A null filterSeller goes through the nullable adapter, which writes JSON null instead of
        // throwing.
        nullableListOfFilterSellerItemAdapter.toJson(writer, value_.filterSeller)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Products)"
}

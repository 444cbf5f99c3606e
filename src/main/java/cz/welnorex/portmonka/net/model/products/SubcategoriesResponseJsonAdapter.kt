/*
 * Reads and writes the subcategory listing: a JSON object with a response array of
 * SubcategoriesResponseItem entries and a filterseller array of FilterSellerItem entries. fromJson
 * stores each array as its key arrives, skips any other key, and requires both once the object
 * closes. Element parsing is delegated to the list adapters, so any faulty entry aborts the whole
 * listing. toJson writes response, then filterseller.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes SubcategoriesResponse. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class SubcategoriesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubcategoriesResponse>() {
    /**
     * Index 0 is response and 1 is filterseller. The second key is lowercase and must match
     * exactly.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("response", "filterseller")

    private val listOfSubcategoriesResponseItemAdapter: JsonAdapter<List<SubcategoriesResponseItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubcategoriesResponseItem::class.java), emptySet(), "response")

    private val listOfFilterSellerItemAdapter: JsonAdapter<List<FilterSellerItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterSellerItem::class.java), emptySet(), "filterSeller")

    override fun fromJson(reader: JsonReader): SubcategoriesResponse {
        var response: List<SubcategoriesResponseItem>? = null
        var filterSeller: List<FilterSellerItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key replaces the earlier array. JSON null for either key fails at
                // once.
                0 -> response = listOfSubcategoriesResponseItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response", reader)
                1 -> filterSeller = listOfFilterSellerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterSeller", "filterseller", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted, but omitting a key throws. For example, an object with only
        // response fails for filterSeller.
        return SubcategoriesResponse(
            response = response ?: throw Util.missingProperty("response", "response", reader),
            filterSeller = filterSeller ?: throw Util.missingProperty("filterSeller", "filterseller", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubcategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        listOfSubcategoriesResponseItemAdapter.toJson(writer, value_.response)
        writer.name("filterseller")
        listOfFilterSellerItemAdapter.toJson(writer, value_.filterSeller)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubcategoriesResponse)"
}

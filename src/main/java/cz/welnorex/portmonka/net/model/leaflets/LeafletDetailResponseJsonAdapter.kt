/*
 * Unwraps a leaflet detail response: the "data" array of LeafletPage objects becomes
 * LeafletDetailResponse.pages, and toJson writes the pages back under "data". Parsing is a single
 * pass that keeps the last "data" seen. Once the object closes, that value must be present and
 * non-null.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LeafletDetailResponse. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class LeafletDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeafletDetailResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * Each page is parsed by the LeafletPage adapter that the Moshi instance provides, through
     * this List adapter.
     */
    private val listOfLeafletPageAdapter: JsonAdapter<List<LeafletPage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LeafletPage::class.java), emptySet(), "pages")

    override fun fromJson(reader: JsonReader): LeafletDetailResponse {
        var pages: List<LeafletPage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails immediately, while [] yields an empty pages list.
                0 -> pages = listOfLeafletPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no "data" key, pages stays null and the parse fails on it here.
        return LeafletDetailResponse(
            pages = pages ?: throw Util.missingProperty("pages", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeafletDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfLeafletPageAdapter.toJson(writer, value_.pages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LeafletDetailResponse)"
}

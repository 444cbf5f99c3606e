/*
 * Unwraps a leaflet-campaign detail response whose "data" array holds Leaflet objects into
 * LeafletCampaignDetailResponse.leaflets, and wraps it back under "data" on write. Each list
 * element is parsed by the Leaflet adapter the Moshi instance supplies through the parameterized
 * List<Leaflet> type.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LeafletCampaignDetailResponse. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class LeafletCampaignDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeafletCampaignDetailResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * The parameterized type makes Moshi build a list adapter that hands each element to the
     * Leaflet adapter.
     */
    private val listOfLeafletAdapter: JsonAdapter<List<Leaflet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Leaflet::class.java), emptySet(), "leaflets")

    override fun fromJson(reader: JsonReader): LeafletCampaignDetailResponse {
        var leaflets: List<Leaflet>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "data": null fails here, while "data": [] is accepted and gives an
                // empty list.
                0 -> leaflets = listOfLeafletAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leaflets", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without "data", such as {"meta": {}}, fails here after the object has been
        // consumed.
        return LeafletCampaignDetailResponse(
            leaflets = leaflets ?: throw Util.missingProperty("leaflets", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeafletCampaignDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfLeafletAdapter.toJson(writer, value_.leaflets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LeafletCampaignDetailResponse)"
}

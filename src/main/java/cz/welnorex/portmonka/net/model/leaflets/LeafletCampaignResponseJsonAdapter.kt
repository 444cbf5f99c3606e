/*
 * Unwraps the leaflet-campaign list response: the "data" array becomes
 * LeafletCampaignResponse.campaigns, and toJson writes it back under the same key. Each element
 * goes through the LeafletCampaign adapter that the Moshi instance returns for that type, so one
 * campaign that fails to parse fails the whole response.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LeafletCampaignResponse. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class LeafletCampaignResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeafletCampaignResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * The property name "campaigns" differs from the JSON key "data", and the Util errors below
     * quote both names.
     */
    private val listOfLeafletCampaignAdapter: JsonAdapter<List<LeafletCampaign>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LeafletCampaign::class.java), emptySet(), "campaigns")

    override fun fromJson(reader: JsonReader): LeafletCampaignResponse {
        var campaigns: List<LeafletCampaign>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null in "data" fails at once, while an empty array gives an empty
                // list.
                0 -> campaigns = listOfLeafletCampaignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaigns", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"links": {}}, campaigns is never set, so the parse fails here.
        return LeafletCampaignResponse(
            campaigns = campaigns ?: throw Util.missingProperty("campaigns", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeafletCampaignResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfLeafletCampaignAdapter.toJson(writer, value_.campaigns)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LeafletCampaignResponse)"
}

/*
 * Converts Region objects to and from JSON objects keyed region_cities, region_id and region_name,
 * all three of them required. fromJson collects values in local variables through delegate
 * adapters from Moshi and skips unknown keys. After the object closes, it calls the Region
 * constructor directly. No defaults constructor or mask is needed, because every parameter must be
 * supplied. toJson writes the three keys in table order.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Region>() {
    /**
     * Order matters: selectName returns 0 for region_cities, 1 for region_id and 2 for
     * region_name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "region_cities",
            "region_id",
            "region_name",
        )

    /**
     * Reads a JSON array of strings into a List<String>. MutableList and List map to the same
     * java.util.List at runtime.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "regionCities"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType,
            emptySet(),
            "regionId"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "regionName"
        )

    override fun fromJson(reader: JsonReader): Region {
        reader.beginObject()
        @Suppress("NAME_SHADOWING")
        var regionCities: List<String>? = null
        @Suppress("NAME_SHADOWING")
        var regionId: Long? = null
        @Suppress("NAME_SHADOWING")
        var regionName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    regionCities = listOfStringAdapter.fromJson(reader)
                    // An explicit null array fails here. An empty array [] is accepted and gives
                    // an empty list.
                    if (regionCities == null) {
                        throw Util.unexpectedNull("regionCities", "region_cities", reader)
                    }
                }
                1 -> {
                    regionId = longAdapter.fromJson(reader)
                    if (regionId == null) {
                        throw Util.unexpectedNull("regionId", "region_id", reader)
                    }
                }
                2 -> {
                    regionName = stringAdapter.fromJson(reader)
                    if (regionName == null) {
                        throw Util.unexpectedNull("regionName", "region_name", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object reaches missingProperty. For example, an object holding
        // only region_id and region_name fails on region_cities.
        return Region(
            regionCities = regionCities ?: throw Util.missingProperty(
                "regionCities",
                "region_cities",
                reader
            ),
            regionId = regionId ?: throw Util.missingProperty(
                "regionId",
                "region_id",
                reader
            ),
            regionName = regionName ?: throw Util.missingProperty(
                "regionName",
                "region_name",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Region?,
    ) {
        // Refuses null; wrap the adapter with nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("region_cities")
        listOfStringAdapter.toJson(writer, value_.regionCities)
        writer.name("region_id")
        longAdapter.toJson(writer, value_.regionId)
        writer.name("region_name")
        stringAdapter.toJson(writer, value_.regionName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Region)"
}

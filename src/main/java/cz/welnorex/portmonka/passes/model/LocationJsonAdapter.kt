/*
 * Converts Location to and from JSON with Moshi. fromJson reads the three names in any order into
 * nullable locals and builds the Location only after the object ends, failing if any name is
 * absent. toJson writes all three.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Location>() {
  private val options: Options = Options.of("latitude", "longitude", "relevantText")

  /**
   * Shared by latitude and longitude.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "latitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "relevantText")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')')
  }

  override fun fromJson(reader: JsonReader): Location {
    var latitude: Double? = null
    var longitude: Double? = null
    var relevantText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here at once; a repeated name overwrites the earlier value, so the
          // last occurrence wins.
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
        }
        1 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        2 -> {
          relevantText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relevantText",
              "relevantText", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next property, so extra
          // keys in the JSON are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing names are found only here, after the whole object has been consumed; for example
    // {"latitude":1.0,"longitude":2.0} fails on relevantText.
    return Location(
      latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
      longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
      relevantText = relevantText ?: throw Util.missingProperty("relevantText", "relevantText",
          reader)
    )
  }

  /**
   * A null Location has to be handled by wrapping the adapter with nullSafe(); otherwise this
   * throws before anything is written.
   */
  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("relevantText")
    stringAdapter.toJson(writer, value_.relevantText)
    writer.endObject()
  }
}

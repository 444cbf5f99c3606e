/*
 * Reads and writes the PushTokenRequest body for Moshi. Its only property, pushToken, maps to the
 * JSON key of the same name, and the object is built straight through its constructor.
 */
package cz.welnorex.portmonka.passes.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class PushTokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pushToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pushToken")

  /**
   * pushToken is required: a null value throws unexpectedNull while reading, a missing key throws
   * missingProperty after the object ends, and every other key is skipped.
   */
  public override fun fromJson(reader: JsonReader): PushTokenRequest {
    var pushToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pushToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("pushToken",
            "pushToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushTokenRequest(
        pushToken = pushToken ?: throw missingProperty("pushToken", "pushToken", reader)
    )
  }

  /**
   * Writes an object with a single pushToken entry. A null request throws, so wrap this adapter
   * with nullSafe() when null must be written.
   */
  public override fun toJson(writer: JsonWriter, value_: PushTokenRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pushToken")
    stringAdapter.toJson(writer, value_.pushToken)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PushTokenRequest").append(')') }
}

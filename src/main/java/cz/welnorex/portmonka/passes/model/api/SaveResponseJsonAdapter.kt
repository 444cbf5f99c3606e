/*
 * Reads and writes SaveResponse JSON for Moshi, handing the nested pkpass object to whatever
 * adapter Moshi supplies for PkPass. The result is built straight through the constructor, since
 * no property has a default.
 */
package cz.welnorex.portmonka.passes.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class SaveResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pkpass")

  private val pkPassAdapter: JsonAdapter<PkPass> = moshi.adapter(PkPass::class.java, emptySet(),
      "pkPass")

  /**
   * pkpass is required: a null value throws unexpectedNull and a missing key throws
   * missingProperty. Errors raised inside the nested PkPass adapter are not caught here, so they
   * pass through to the caller.
   */
  public override fun fromJson(reader: JsonReader): SaveResponse {
    var pkPass: PkPass? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pkPass = pkPassAdapter.fromJson(reader) ?: throw unexpectedNull("pkPass", "pkpass",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SaveResponse(
        pkPass = pkPass ?: throw missingProperty("pkPass", "pkpass", reader)
    )
  }

  /**
   * A null SaveResponse throws; otherwise the nested PkPass is written as an object under pkpass.
   */
  public override fun toJson(writer: JsonWriter, `value`: SaveResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pkpass")
    pkPassAdapter.toJson(writer, value.pkPass)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SaveResponse").append(')') }
}

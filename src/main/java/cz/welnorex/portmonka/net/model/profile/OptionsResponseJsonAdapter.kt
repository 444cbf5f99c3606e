/*
 * Unwraps the top-level {"options": {...}} envelope into an OptionsResponse and wraps it again on
 * write. The inner object is handled by moshi's adapter for Options, so its own rules on required
 * fields apply inside. This layer only requires that the "options" key exists and is not null.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("options")

  private val optionsAdapter: JsonAdapter<Options> = moshi.adapter(Options::class.java, emptySet(),
      "options")

  override fun fromJson(reader: JsonReader): OptionsResponse {
    // The trailing underscore keeps this local from shadowing the options field that selectName
    // uses; the error messages report the property as "options_".
    var options_: Options? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> options_ = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OptionsResponse(
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OptionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OptionsResponse").append(')') }
}

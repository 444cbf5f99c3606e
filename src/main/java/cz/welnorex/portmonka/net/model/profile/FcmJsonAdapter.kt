/*
 * Converts an Fcm between JSON and Kotlin, pairing an FcmOption under "option" with a boolean
 * under "state". fromJson accepts the two keys in any order, skips unknown ones and requires both
 * before it constructs the result. toJson writes option, then state. Decoding of the option value
 * is left to whatever adapter moshi returns for FcmOption.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FcmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fcm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("option", "state")

  private val fcmOptionAdapter: JsonAdapter<FcmOption> = moshi.adapter(FcmOption::class.java,
      emptySet(), "option")

  /**
   * Requested for the primitive boolean type, so state is a plain true or false in JSON.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "state")

  override fun fromJson(reader: JsonReader): Fcm {
    var option: FcmOption? = null
    var state: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate "option" key simply overwrites the earlier value.
        0 -> option = fcmOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
            "option", reader)
        1 -> state = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"option": ..., "extra": 1} reaches this point with state still null and throws
    // the missing-property error for "state".
    return Fcm(
        option = option ?: throw Util.missingProperty("option", "option", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Fcm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option")
    fcmOptionAdapter.toJson(writer, value.option)
    writer.name("state")
    booleanAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Fcm").append(')') }
}

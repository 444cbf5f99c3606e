/*
 * Converts a Term between JSON and Kotlin: a TermOption under "option" and a boolean under
 * "state". It has the same shape as FcmJsonAdapter and differs only in the option type. Both keys
 * are required, unknown keys are skipped and the last duplicate wins. toJson writes option, then
 * state.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Term>() {
  private val options: JsonReader.Options = JsonReader.Options.of("option", "state")

  private val termOptionAdapter: JsonAdapter<TermOption> = moshi.adapter(TermOption::class.java,
      emptySet(), "option")

  /**
   * Primitive boolean type, so state must be a JSON true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "state")

  override fun fromJson(reader: JsonReader): Term {
    var option: TermOption? = null
    var state: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> option = termOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
            "option", reader)
        // A null value throws here at once, before the rest of the object is read.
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
    // These checks run after endObject, so a missing key is reported only once the whole object
    // has been consumed.
    return Term(
        option = option ?: throw Util.missingProperty("option", "option", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Term?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option")
    termOptionAdapter.toJson(writer, value.option)
    writer.name("state")
    booleanAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Term").append(')') }
}

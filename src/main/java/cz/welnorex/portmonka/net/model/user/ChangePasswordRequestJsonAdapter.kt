/*
 * Converts a ChangePasswordRequest to and from a JSON object with three required string keys.
 * Reading accepts the keys in any order and skips unknown ones, but throws if any required key is
 * null or absent. Writing emits all three keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordRequest>() {
  /**
   * Indices must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "password_confirmation",
      "password_actual")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChangePasswordRequest").append(')') }

  override fun fromJson(reader: JsonReader): ChangePasswordRequest {
    // Null here means the key has not been read yet; a repeated key overwrites the earlier value.
    var password: String? = null
    var passwordConfirmation: String? = null
    var passwordActual: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // password
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        1 -> {
          // passwordConfirmation
          passwordConfirmation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passwordConfirmation",
              "password_confirmation", reader)
        }
        2 -> {
          // passwordActual
          passwordActual = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passwordActual",
              "password_actual", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the input is still null here and throws missingProperty; for example,
    // input lacking password_actual fails even if the other two keys are set.
    return ChangePasswordRequest(
        password = password ?: throw Util.missingProperty("password", "password", reader),
        passwordConfirmation = passwordConfirmation ?: throw
            Util.missingProperty("passwordConfirmation", "password_confirmation", reader),
        passwordActual = passwordActual ?: throw Util.missingProperty("passwordActual",
            "password_actual", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangePasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("password_confirmation")
    stringAdapter.toJson(writer, value_.passwordConfirmation)
    writer.name("password_actual")
    stringAdapter.toJson(writer, value_.passwordActual)
    writer.endObject()
  }
}

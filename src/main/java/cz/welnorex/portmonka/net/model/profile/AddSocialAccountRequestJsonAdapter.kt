/*
 * Reads and writes a body made of two required strings, "provider" and "access_token". fromJson
 * collects them into locals in any order and skips unknown keys. It constructs
 * AddSocialAccountRequest only after the object ends, and throws if either member is absent or
 * null. toJson always writes provider first, then access_token.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddSocialAccountRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddSocialAccountRequest>() {
  /**
   * selectName yields 0 for "provider" and 1 for "access_token", matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "access_token")

  /**
   * One non-null String adapter serves both members, the access token as well as the provider
   * name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerName")

  override fun fromJson(reader: JsonReader): AddSocialAccountRequest {
    var providerName: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> providerName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("providerName", "provider", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "access_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-key checks run after endObject, so an object that lacks access_token is fully
    // consumed before the error is raised.
    reader.endObject()
    return AddSocialAccountRequest(
        providerName = providerName ?: throw Util.missingProperty("providerName", "provider",
            reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddSocialAccountRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value.providerName)
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AddSocialAccountRequest").append(')') }
}

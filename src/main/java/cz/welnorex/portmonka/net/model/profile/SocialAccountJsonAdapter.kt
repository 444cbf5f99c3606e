/*
 * Reads and writes a linked social account: the network under "provider_name", an identifier
 * string under "provider_id" and a creation timestamp under "created_at". All three are required.
 * fromJson gathers them in any order and skips unknown keys. It throws at once on an explicit
 * null, or after the object closes if a key is missing. The network value and the timestamp are
 * converted by the adapters moshi resolves for SocialNetwork and ZonedDateTime, and toJson writes
 * the keys in declaration order.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util

class SocialAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialAccount>() {
  /**
   * Index positions 0, 1 and 2 feed the matching when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("provider_name", "provider_id", "created_at")

  private val socialNetworkAdapter: JsonAdapter<SocialNetwork> =
      moshi.adapter(SocialNetwork::class.java, emptySet(), "providerName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "providerId")

  /**
   * A non-null adapter type, unlike the nullable one in Legacy, so a null created_at is rejected.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  override fun fromJson(reader: JsonReader): SocialAccount {
    var providerName: SocialNetwork? = null
    var providerId: String? = null
    var createdAt: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> providerName = socialNetworkAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("providerName", "provider_name", reader)
        1 -> providerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerId",
            "provider_id", reader)
        2 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "created_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For example, {"provider_name": ..., "provider_id": "42"} reaches this point with createdAt
    // null, so the created_at missing-property error is thrown.
    reader.endObject()
    return SocialAccount(
        providerName = providerName ?: throw Util.missingProperty("providerName", "provider_name",
            reader),
        providerId = providerId ?: throw Util.missingProperty("providerId", "provider_id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SocialAccount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider_name")
    socialNetworkAdapter.toJson(writer, value.providerName)
    writer.name("provider_id")
    stringAdapter.toJson(writer, value.providerId)
    writer.name("created_at")
    zonedDateTimeAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SocialAccount").append(')') }
}

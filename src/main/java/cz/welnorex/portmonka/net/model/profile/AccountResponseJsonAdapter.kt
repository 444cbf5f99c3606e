/*
 * Converts between AccountResponse and a JSON object with one required member, "user_account".
 * fromJson walks the object's names and hands the nested value to the adapter moshi supplies for
 * UserAccount. It builds the result only after the closing brace, so a missing or null member
 * fails the whole read. toJson writes the same single key in the same shape.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountResponse>() {
  /**
   * selectName returns index 0 for "user_account", and the when branch below relies on that
   * position; if the key repeats, the last value wins.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_account")

  private val userAccountAdapter: JsonAdapter<UserAccount> =
      moshi.adapter(UserAccount::class.java, emptySet(), "userAccount")

  override fun fromJson(reader: JsonReader): AccountResponse {
    var userAccount: UserAccount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userAccount = userAccountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userAccount", "user_account", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountResponse(
        userAccount = userAccount ?: throw Util.missingProperty("userAccount", "user_account",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AccountResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_account")
    userAccountAdapter.toJson(writer, value.userAccount)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AccountResponse").append(')') }
}

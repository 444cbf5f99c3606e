/*
 * Converts between LoyaltyCardResponse and a JSON object whose "loyalty_card" key holds a single
 * card, handing the card itself to Moshi's LoyaltyCard adapter. No mask or reflective constructor
 * is used, because a missing key is an error rather than a default.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoyaltyCardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoyaltyCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("loyalty_card")

  private val loyaltyCardAdapter: JsonAdapter<LoyaltyCard> =
      moshi.adapter(LoyaltyCard::class.java, emptySet(), "loyaltyCard")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LoyaltyCardResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyCardResponse {
    var loyaltyCard: LoyaltyCard? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value fails immediately, while a missing key is caught after the loop by
          // missingProperty. Other keys are skipped.
          loyaltyCard = loyaltyCardAdapter.fromJson(reader)
          if (loyaltyCard == null) {
              throw Util.unexpectedNull("loyaltyCard", "loyalty_card", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "loyalty_card" appears more than once, the last occurrence wins.
    return LoyaltyCardResponse(
      loyaltyCard = loyaltyCard ?: throw Util.missingProperty("loyaltyCard", "loyalty_card",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyCardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loyalty_card")
    // Exactly one key is written, matching the one key that fromJson requires.
    loyaltyCardAdapter.toJson(writer, value.loyaltyCard)
    writer.endObject()
  }
}

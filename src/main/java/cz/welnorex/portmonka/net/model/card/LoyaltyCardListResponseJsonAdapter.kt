/*
 * Converts between LoyaltyCardListResponse and a JSON object whose only recognised key, "data",
 * holds the cards list, which Moshi's List<LoyaltyCard> adapter reads and writes. While reading, a
 * bit mask records whether "data" appeared. That mask then picks either the plain constructor or a
 * reflective one that fills in defaults.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoyaltyCardListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoyaltyCardListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listOfLoyaltyCardAdapter: JsonAdapter<List<LoyaltyCard>> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        LoyaltyCard::class.java), emptySet(), "cards")

  @Volatile
  private var constructorRef: Constructor<LoyaltyCardListResponse>? = null

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("LoyaltyCardListResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyCardListResponse {
    var cards: List<LoyaltyCard>? = null
    // All bits start set, and bit 0 stands for cards. Bit 0 is cleared only after a non-null list
    // has been stored.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cards = listOfLoyaltyCardAdapter.fromJson(reader)
          // An explicit null for "data" fails here rather than falling back to a default.
          if (cards == null) {
              throw Util.unexpectedNull("cards", "data", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when "data" was read, so the cast holds. Otherwise bit 0
    // stays set and tells the Kotlin default-argument constructor to supply cards itself.
    val result = if (mask0 == 0xfffffffe.toInt()) {
      LoyaltyCardListResponse(cards as List<LoyaltyCard>)
    } else {
      // The constructor is looked up once and cached in the volatile field. Threads racing here
      // may each look it up, and any of the equal results works.
      val localConstructor: Constructor<LoyaltyCardListResponse> = constructorRef ?:
          LoyaltyCardListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(cards, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyCardListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfLoyaltyCardAdapter.toJson(writer, value.cards)
    writer.endObject()
  }
}

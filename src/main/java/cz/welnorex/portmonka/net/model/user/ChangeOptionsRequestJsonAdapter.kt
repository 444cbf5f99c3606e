/*
 * Converts a ChangeOptionsRequest to and from a JSON object whose four keys are all optional and
 * nullable. Reading records each key it sees in a bit mask. When all four keys are present, the
 * object is built directly; otherwise it is built through the constructor that applies Kotlin
 * defaults for the bits still set. Writing always emits the four keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeOptionsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeOptionsRequest>() {
  /**
   * Positions here are the indices selectName returns, so the when branches below must follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country",
      "fcm_global",
      "fcm_news",
      "terms_gdpr")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fcmGlobal")

  /**
   * Looked up on the first read that lacks a key, then reused; volatile so other threads see the
   * stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChangeOptionsRequest>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ChangeOptionsRequest").append(')') }

  override fun fromJson(reader: JsonReader): ChangeOptionsRequest {
    var country: String? = null
    var fcmGlobal: Boolean? = null
    var fcmNews: Boolean? = null
    var termsGdpr: Boolean? = null
    // Starts with all bits set. Bits 0 to 3 stand for country, fcm_global, fcm_news and
    // terms_gdpr, and each is cleared when its key appears, even with a null value, so an explicit
    // null overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // country
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // fcmGlobal
          fcmGlobal = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // fcmNews
          fcmNews = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // termsGdpr
          termsGdpr = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with only country and fcm_news leaves 0xfffffffa, not 0xfffffff0, so the
    // reflective path runs with bits 1 and 3 set, and fcmGlobal and termsGdpr get their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      ChangeOptionsRequest(
        country = country,
        fcmGlobal = fcmGlobal,
        fcmNews = fcmNews,
        termsGdpr = termsGdpr
      )
    } else {
      val localConstructor: Constructor<ChangeOptionsRequest> = this.constructorRef ?:
          ChangeOptionsRequest::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          country,
          fcmGlobal,
          fcmNews,
          termsGdpr,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChangeOptionsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("fcm_global")
    nullableBooleanAdapter.toJson(writer, value_.fcmGlobal)
    writer.name("fcm_news")
    nullableBooleanAdapter.toJson(writer, value_.fcmNews)
    writer.name("terms_gdpr")
    nullableBooleanAdapter.toJson(writer, value_.termsGdpr)
    writer.endObject()
  }
}

/*
 * Converts a RegisterRequest to and from a JSON object with four required strings and the boolean
 * terms_gdpr, which maps to the terms property. Reading fails if a string is missing or null.
 * terms_gdpr may be absent, and it is the only key tracked in the bit mask, so its absence leads
 * to the reflective constructor that applies the property's default. Writing emits all five keys
 * in a fixed order.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest>() {
  /**
   * Index order must match the when branches; index 4 is terms_gdpr, which is read into terms.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
      "password_confirmation", "country", "terms_gdpr")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "terms")

  /**
   * Cached after the first read that omits terms_gdpr; volatile so other threads see the stored
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterRequest>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RegisterRequest").append(')') }

  override fun fromJson(reader: JsonReader): RegisterRequest {
    var email: String? = null
    var password: String? = null
    var passwordConfirmation: String? = null
    var country: String? = null
    // Only a placeholder when terms_gdpr is absent; in that case bit 4 of the mask tells the
    // constructor to ignore it and use the default.
    var terms: Boolean = false
    // Bit 4 is the fifth constructor parameter, terms; the four string parameters get no bits and
    // are always passed as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // email
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          // password
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        2 -> {
          // passwordConfirmation
          passwordConfirmation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passwordConfirmation", "password_confirmation", reader)
        }
        3 -> {
          // country
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
        }
        4 -> {
          // terms
          terms = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms",
              "terms_gdpr", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: all five keys give 0xffffffef and a direct call; without terms_gdpr the mask stays
    // -1 and the reflective path runs.
    return if (mask0 == 0xffffffef.toInt()) {
      RegisterRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        passwordConfirmation = passwordConfirmation ?: throw
            Util.missingProperty("passwordConfirmation", "password_confirmation", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        terms = terms
      )
    } else {
      val localConstructor: Constructor<RegisterRequest> = this.constructorRef ?:
          RegisterRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Required strings are checked here too, so a missing email fails the same way on either
      // path, before any constructor runs.
      localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          passwordConfirmation ?: throw
              Util.missingProperty("passwordConfirmation", "password_confirmation", reader),
          country ?: throw Util.missingProperty("country", "country", reader),
          terms,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("password_confirmation")
    stringAdapter.toJson(writer, value_.passwordConfirmation)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("terms_gdpr")
    booleanAdapter.toJson(writer, value_.terms)
    writer.endObject()
  }
}

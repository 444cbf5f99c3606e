/*
 * Maps an UpdateProfileRequest whose nine members are all nullable, and any of them may be absent.
 * fromJson records in a bit mask which keys actually appeared. When all nine were seen, it calls
 * the constructor normally. Otherwise it calls the Kotlin defaults constructor through reflection,
 * so absent properties get their declared defaults instead of null. That constructor is looked up
 * once and cached in constructorRef, and toJson always writes all nine names in a fixed order.
 */
package cz.welnorex.portmonka.net.model.profile

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDate
import com.squareup.moshi.internal.Util

class UpdateProfileRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileRequest>() {
  /**
   * Bit i of the mask corresponds to index i here, from name at bit 0 to email at bit 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "surname", "gender",
      "birth_date", "city", "address", "zip", "phone", "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "birthDate")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; a race only repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateProfileRequest>? = null

  override fun fromJson(reader: JsonReader): UpdateProfileRequest {
    // Each cleared bit marks a property that was present in the JSON.
    var mask = -1
    var name: String? = null
    var surname: String? = null
    var gender: String? = null
    var birthDate: LocalDate? = null
    var city: String? = null
    var address: String? = null
    var zip: String? = null
    var phone: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default.
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          surname = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          birthDate = nullableLocalDateAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          zip = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All nine properties were present: call the constructor directly.
    if (mask == -512) {
      return UpdateProfileRequest(
          name = name,
          surname = surname,
          gender = gender,
          birthDate = birthDate,
          city = city,
          address = address,
          zip = zip,
          phone = phone,
          email = email
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor.
    val localConstructor: Constructor<UpdateProfileRequest> = this.constructorRef
        ?: UpdateProfileRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, LocalDate::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
    // The set bits in mask tell the defaults constructor which parameters to replace with their
    // defaults; bits above 8 stay set but match no parameter. The final null fills the
    // DefaultConstructorMarker slot. Exceptions thrown by the constructor come back wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(name, surname, gender, birthDate, city, address, zip,
        phone, email, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: UpdateProfileRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null. The writer omits null pairs unless
    // serializeNulls is on, so a round trip can turn null fields into absent ones that decode to
    // their defaults.
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value.surname)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("birth_date")
    nullableLocalDateAdapter.toJson(writer, value.birthDate)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value.zip)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest").append(')') }
}

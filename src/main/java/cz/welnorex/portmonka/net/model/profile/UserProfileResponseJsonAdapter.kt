/*
 * Converts between JSON objects with snake_case keys and UserProfileResponse instances for Moshi.
 * Ten optional fields, name through email, each clear one mask bit when read, while updated_at is
 * required and must be non-null. fromJson uses the primary constructor when all ten optional keys
 * were present, and otherwise a reflectively found constructor that fills absent fields from their
 * defaults, cached in a volatile field. toJson writes all eleven keys in the key table's order.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

/**
 * Although declared for UserProfileResponse?, fromJson here always returns an instance or throws,
 * and toJson throws on null.
 */
class UserProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileResponse?>() {

    /**
     * A key's index here is its branch number in fromJson, and for indices 0 to 9 it is also the
     * mask bit that key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "surname", "photo", "gender", "birth_date", "city", "address",
        "zip", "phone", "email", "updated_at"
    )

    /**
     * This single nullable-string adapter reads and writes all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "birthDate")
    /**
     * Non-null adapter: a JSON null for updated_at makes fromJson fail with unexpectedNull.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "updatedAt")

    @Volatile
    private var constructorRef: Constructor<UserProfileResponse>? = null

    override fun fromJson(reader: JsonReader): UserProfileResponse? {
        var name: String? = null
        var surname: String? = null
        var photo: String? = null
        var gender: String? = null
        var birthDate: LocalDate? = null
        var city: String? = null
        var address: String? = null
        var zip: String? = null
        var phone: String? = null
        var email: String? = null
        var updatedAt: ZonedDateTime? = null
        // Starts with all bits set; reading key index n (0 to 9) clears bit 1 shl n, e.g. zip at
        // index 7 clears 0x80, while updated_at leaves the mask alone.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x1.inv())
                }

                1 -> {
                    surname = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x2.inv())
                }

                2 -> {
                    photo = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x4.inv())
                }

                3 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x8.inv())
                }

                4 -> {
                    birthDate = nullableLocalDateAdapter.fromJson(reader)
                    mask = (mask and 0x10.inv())
                }

                5 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x20.inv())
                }

                6 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x40.inv())
                }

                7 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x80.inv())
                }

                8 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x100.inv())
                }

                9 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x200.inv())
                }

                // Explicit null fails here; an absent updated_at fails at construction via
                // missingProperty.
                10 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                    }
                }

                else -> reader.skipName().also { reader.skipValue() }
            }
        }

        reader.endObject()

        // 0xFFFFFC00 is -1 with the low ten bits cleared, reached only when all ten optional keys
        // appeared; a key present with JSON null still counts, and its null is passed as-is.
        return if (mask == 0xFFFFFC00.toInt()) {
            UserProfileResponse(
                name = name,
                surname = surname,
                photo = photo,
                gender = gender,
                birthDate = birthDate,
                city = city,
                address = address,
                zip = zip,
                phone = phone,
                email = email,
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            )
        } else {
            // Reflection fallback
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The type list is the eleven property types in constructor order, then the int
                // mask and the marker class; it must stay in step with the args array below.
                localConstructor = UserProfileResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, LocalDate::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, ZonedDateTime::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // Thirteen slots: eleven values, the mask, and null for the marker. Example: a body
            // lacking only photo leaves mask 0xFFFFFC04, so bit 2 tells the constructor to use
            // photo's default.
            val args = arrayOfNulls<Any?>(13).apply {
                this[0] = name
                this[1] = surname
                this[2] = photo
                this[3] = gender
                this[4] = birthDate
                this[5] = city
                this[6] = address
                this[7] = zip
                this[8] = phone
                this[9] = email
                // updatedAt is checked in both branches, so a missing updated_at fails the same
                // way whichever constructor is chosen.
                this[10] = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
                this[11] = mask
                this[12] = null
            }

            localConstructor.newInstance(*args)
        }
    }

    /**
     * Writes every key including null-valued optional ones; a null profile throws instead of
     * producing JSON null, so nullable uses need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, value_.surname)
        writer.name("photo")
        nullableStringAdapter.toJson(writer, value_.photo)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("birth_date")
        nullableLocalDateAdapter.toJson(writer, value_.birthDate)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfileResponse)"
}

/*
 * Converts between JSON store objects with twelve keys and Store instances. fromJson clears a mask
 * bit for each of name through created_at (bits 1–11) as it reads them; id has no bit and must be
 * present. If all eleven were read, the primary constructor is called. Otherwise the defaults
 * constructor is looked up by reflection and cached in constructorRef. toJson writes all twelve
 * keys in the same order as options.
 */
package cz.welnorex.portmonka.net.model.card

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * id must be present and non-null, which is checked after the loop with
 * missingProperty. lat, long and created_at have defaults in Store, so each clears its mask bit when
 * read; a set bit would make the defaults constructor put 0.0 or now() in place of the value read.
 */
class StoreJsonAdapter(moshi: Moshi) : JsonAdapter<Store>() {
    /**
     * Here option order equals constructor order, so option i clears bit i for i from 1 to 11, and
     * the id option at index 0 clears nothing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "city",
        "address",
        "lat",
        "long",
        "opening_hours",
        "zip",
        "web",
        "phone",
        "email",
        "created_at",
    )

    /**
     * Used only for id, whose branch checks for null but touches no mask bit.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id",
    )

    /**
     * Shared by the eight String keys: name, city, address, opening_hours, zip, web, phone and
     * email.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Used for both lat and long.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "lat",
    )

    /**
     * Non-null type, so the created_at branch throws on JSON null instead of storing it.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(),
        "createdAt",
    )

    @Volatile
    private var constructorRef: Constructor<Store>? = null

    override fun fromJson(reader: JsonReader): Store {
        var mask0 = -1
        // Every value starts as null here, so after the loop null means "key absent", which the
        // constructor calls rely on.
        var id: Long? = null
        var name: String? = null
        var city: String? = null
        var address: String? = null
        var lat: Double? = null
        var long: Double? = null
        var openingHours: String? = null
        var zip: String? = null
        var web: String? = null
        var phone: String? = null
        var email: String? = null
        var createdAt: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An absent "id" is caught only after the loop, by the missingProperty checks in
                // both constructor branches.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                    // lat and long take primitive doubles, so JSON null is rejected here rather
                    // than stored.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    long = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long", "long", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    openingHours =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openingHours", "opening_hours", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    web = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web", "web", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    // Clears bit 11, the last defaulted parameter; 0xfffff7ff is all ones minus
                    // 0x800.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing the eleven defaulted parameters (bits 1–11) from all ones gives 0xfffff001; bit 0
        // (id) stays set. For example, without "web" bit 8 remains, mask0 is 0xfffff101, and the
        // reflective path gives web its default.
        return when (mask0) {
            // On this branch lat, long and createdAt were all assigned, so their missingProperty
            // checks cannot fire; only the id check still can.
            0xfffff001.toInt(),
                -> Store(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name as String,
                city = city as String,
                address = address as String,
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                long = long ?: throw Util.missingProperty("long", "long", reader),
                openingHours = openingHours as String,
                zip = zip as String,
                web = web as String,
                phone = phone as String,
                email = email as String,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            )

            else -> run {
                // The types repeat Store's constructor, followed by an Int mask and the marker.
                // Reflection cannot pass null to a primitive double parameter, so an absent lat or
                // long is sent as 0.0 with its bit still set, and the defaults constructor then
                // uses Store's own default. Reference parameters such as the strings can be sent
                // as null in the same way.
                @Suppress("UNCHECKED_CAST")
                this.constructorRef ?: Store::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ZonedDateTime::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            }.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader), // id: Long
                name, // name: String
                city, // city: String
                address, // address: String
                lat ?: 0.0, // lat: Double
                long ?: 0.0, // long: Double
                openingHours, // openingHours: String
                zip, // zip: String
                web, // web: String
                phone, // phone: String
                email, // email: String
                createdAt, // createdAt: ZonedDateTime
                mask0, // bitmask of parameters left at their defaults
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null value is rejected with a message pointing to nullSafe(); a non-null store is written
     * as one object with every key.
     */
    override fun toJson(writer: JsonWriter, value: Store?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("long")
        doubleAdapter.toJson(writer, value.long)
        writer.name("opening_hours")
        stringAdapter.toJson(writer, value.openingHours)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("web")
        stringAdapter.toJson(writer, value.web)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Store)"
}

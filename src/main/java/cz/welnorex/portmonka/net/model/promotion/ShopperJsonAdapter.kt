/*
 * Converts Shopper objects to and from JSON objects with the keys email, name, surname, city,
 * address, zip and phone, using Moshi's streaming reader and writer. Reading stores each known key
 * in a local variable and skips unknown keys. It then builds the Shopper through its primary
 * constructor, or through the reflected Kotlin default-arguments constructor when an optional key
 * was absent; that constructor is looked up once and cached. The email key must be present and
 * non-null, while the other six may be null. Writing emits all seven keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ShopperJsonAdapter(moshi: Moshi) : JsonAdapter<Shopper>() {

    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name", "surname", "city", "address", "zip", "phone")

    /**
     * Non-null adapter for email; a JSON null under that key becomes an unexpectedNull error in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Reflective handle to the synthetic constructor. It is volatile so a handle stored by one
     * thread is seen by others; if two threads race, each looks it up and stores an equivalent
     * handle.
     */
    @Volatile
    private var constructorRef: Constructor<Shopper>?
            = null

    override fun toString(): String = "GeneratedJsonAdapter(Shopper)"

    override fun fromJson(reader: JsonReader): Shopper? {
        reader.beginObject()
        // Presence mask that starts with all bits set; reading optional property n clears bit n,
        // matching its constructor parameter position. A key given as explicit null still clears
        // its bit, so null is passed instead of the default.
        var i = -1
        var email: String? = null
        var name: String? = null
        var surname: String? = null
        var city: String? = null
        var address: String? = null
        var zip: String? = null
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored; a repeated known key overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> name = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000002.inv() }
                2 -> surname = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000004.inv() }
                3 -> city = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000008.inv() }
                4 -> address = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000010.inv() }
                5 -> zip = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000020.inv() }
                6 -> phone = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000040.inv() }
            }
        }
        reader.endObject()
        // Every optional property was read; otherwise the synthetic constructor applies defaults per the bit mask
        if (i == -0x0000007f) {
            return Shopper(
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    name = name,
                    surname = surname,
                    city = city,
                    address = address,
                    zip = zip,
                    phone = phone,
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // Parameters are the seven strings, then the int mask and the marker type; the
                // argument passed for the marker below is null.
                constructorRef = Shopper::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(
                    email ?: throw Util.missingProperty("email", "email", reader),
                    name,
                    surname,
                    city,
                    address,
                    zip,
                    phone,
                    i,
                    null,
            )
        }
    }

    /**
     * Throws for a null Shopper rather than writing JSON null. Nullable properties go through the
     * nullable adapter, and whether their keys appear for null values depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Shopper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("surname")
        this.nullableStringAdapter.toJson(writer, value_.surname)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.name("address")
        this.nullableStringAdapter.toJson(writer, value_.address)
        writer.name("zip")
        this.nullableStringAdapter.toJson(writer, value_.zip)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}

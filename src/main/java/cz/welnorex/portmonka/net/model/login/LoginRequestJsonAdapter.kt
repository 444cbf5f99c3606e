/*
 * Converts LoginRequest objects to and from JSON objects with snake_case keys such as grant_type
 * and refresh_token, using Moshi's streaming reader and writer. fromJson reads the object in one
 * pass. It matches each key by its index in options, keeps the value in a local variable and
 * records in a bit mask which of the eight constructor parameters it saw. It calls the primary
 * constructor when all eight were read, and otherwise a reflective constructor that takes the
 * mask. toJson writes all eight keys in a fixed order. The only state shared between calls is the
 * reflective constructor, which is looked up once and kept in constructorRef.
 */
package cz.welnorex.portmonka.net.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginRequest>() {
    /**
     * selectName returns the position of a name in this list, so the when branches and the bit
     * values in fromJson depend on this exact order. Inserting or reordering a name means
     * renumbering the branches and their bits together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "grant_type",
            "client_id",
            "client_secret",
            "username",
            "password",
            "provider",
            "access_token",
            "refresh_token",
        )

    /**
     * One String adapter serves the three required fields. It does not itself reject null;
     * fromJson checks for null after each read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "grantType")

    /**
     * Same lookup as stringAdapter but typed as nullable. It is used for the five optional fields,
     * which may arrive as explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "username")

    @Volatile
    private var constructorRef: Constructor<LoginRequest>? = null

    override fun fromJson(reader: JsonReader): LoginRequest {
        reader.beginObject()

        var grantType: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        var username: String? = null
        var password: String? = null
        var provider: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        // Each parameter that was read clears its bit; set bits mark values left to their defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped along with their values. A repeated
            // known key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    grantType = stringAdapter.fromJson(reader)
                    if (grantType == null) {
                        // An explicit JSON null for a required field fails here, reporting both
                        // the property name and the JSON name, instead of falling back to a
                        // default.
                        throw Util.unexpectedNull("grantType", "grant_type", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    clientId = stringAdapter.fromJson(reader)
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "client_id", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    clientSecret = stringAdapter.fromJson(reader)
                    if (clientSecret == null) {
                        throw Util.unexpectedNull("clientSecret", "client_secret", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // Reading the key clears the bit even when the value is null, so an explicit
                    // null replaces any default the constructor would otherwise supply.
                    username = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    provider = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every key was present and the three
        // required strings passed their null checks; the casts cannot fail. Example: a body with
        // only grant_type, client_id and client_secret leaves -1 and not 7 = 0xfffffff8, so the
        // reflective path runs with bits 3 to 7 set.
        return if (mask0 == 0xffffff00.toInt()) {
            LoginRequest(
                grantType = grantType as String,
                clientId = clientId as String,
                clientSecret = clientSecret as String,
                username = username,
                password = password,
                provider = provider,
                accessToken = accessToken,
                refreshToken = refreshToken,
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in the defaults.
            val localConstructor: Constructor<LoginRequest> =
                constructorRef ?: LoginRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. Missing values go in as null, and their set bits in the mask mark
            // them as not supplied.
            localConstructor.newInstance(
                grantType,
                clientId,
                clientSecret,
                username,
                password,
                provider,
                accessToken,
                refreshToken,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoginRequest?,
    ) {
        // Null input is rejected. Callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written in the same order as options. For the nullable ones, Moshi's
        // writer drops a name with a null value unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grantType)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.clientSecret)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value.provider)
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 prefix characters, 12 for LoginRequest and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LoginRequest")
        append(')')
    }
}

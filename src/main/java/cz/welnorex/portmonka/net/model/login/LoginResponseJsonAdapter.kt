/*
 * Reads and writes LoginResponse as a JSON object with token_type, expires_in, access_token and
 * refresh_token. fromJson makes one pass, matching keys through options, rejecting explicit nulls
 * and clearing one mask bit for each field it reads. When all four fields were read it calls the
 * constructor directly; otherwise it calls a cached reflective constructor that receives the mask.
 * toJson writes the four fields in order.
 */
package cz.welnorex.portmonka.net.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
    /**
     * The index order here must match the when branches and the bit values in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "token_type",
            "expires_in",
            "access_token",
            "refresh_token",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tokenType")

    /**
     * Primitive int adapter for expires_in; a JSON null reaching it is caught by the check in
     * fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "expiresIn")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun fromJson(reader: JsonReader): LoginResponse {
        // Starts at 0 rather than null because the reflective call passes it to a primitive int
        // parameter, which cannot take null. When expires_in is absent, bit 1 stays set, so the
        // constructor treats the value as not supplied.
        var expiresIn: Int? = 0
        reader.beginObject()

        var tokenType: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        // Each parameter that was read clears its bit; set bits mark values left to their defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            // Unknown keys are skipped, and a duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    // Every field here rejects explicit null, so only a missing key can lead to
                    // the reflective path.
                    if (tokenType == null) {
                        throw Util.unexpectedNull("tokenType", "token_type", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    expiresIn = intAdapter.fromJson(reader)
                    if (expiresIn == null) {
                        throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, one for each field. Example: a response
        // without refresh_token leaves 0xfffffff8, so the reflective constructor runs with bit 3
        // set.
        return if (mask0 == 0xfffffff0.toInt()) {
            LoginResponse(
                tokenType = tokenType as String,
                expiresIn = expiresIn as Int,
                accessToken = accessToken as String,
                refreshToken = refreshToken as String,
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in the defaults.
            val localConstructor: Constructor<LoginResponse> =
                constructorRef ?: LoginResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // tokenType, accessToken or refreshToken can be null here when their keys were absent;
            // their set bits mark them as not supplied.
            localConstructor.newInstance(
                tokenType,
                expiresIn,
                accessToken,
                refreshToken,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoginResponse?,
    ) {
        // Null input is rejected; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    /**
     * 35 = 21 prefix characters + 13 for LoginResponse + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoginResponse")
        append(')')
    }
}

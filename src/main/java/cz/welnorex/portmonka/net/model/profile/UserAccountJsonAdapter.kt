/*
 * Converts between JSON objects with snake_case keys and UserAccount instances for Moshi. The
 * constructor resolves one delegate adapter per property type from the given Moshi instance.
 * fromJson reads values by their position in the key table into local variables, then builds the
 * result through the primary constructor or, when some defaulted fields were absent, through a
 * reflectively found constructor that also takes a bitmask of defaults. toJson writes every
 * property back under the same keys in a fixed order, and the only mutable state is the cached
 * reflective constructor.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime

class UserAccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAccount>() {

    /**
     * Each key's index here is the branch number in fromJson's when, so reordering or inserting
     * keys means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "role", "has_password", "email", "auth_id", "created_at", "profile", "social_accounts", "options", "legacy"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "role")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasPassword")
    /**
     * One nullable-string adapter serves both email and auth_id, since the lookup depends only on
     * the type and the empty annotation set.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableUserProfileResponseAdapter: JsonAdapter<UserProfileResponse?> = moshi.adapter(UserProfileResponse::class.java, emptySet(), "profile")
    private val nullableListOfSocialAccountAdapter: JsonAdapter<List<SocialAccount>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SocialAccount::class.java), emptySet(), "socialAccounts")
    private val nullableOptionsAdapter: JsonAdapter<Options?> = moshi.adapter(Options::class.java, emptySet(), "options")
    private val nullableLegacyAdapter: JsonAdapter<Legacy?> = moshi.adapter(Legacy::class.java, emptySet(), "legacy")

    @Volatile
    private var constructorRef: Constructor<UserAccount>? = null

    override fun fromJson(reader: JsonReader): UserAccount? {
        var id: Long? = null
        var role: String? = null
        var hasPassword: Boolean? = null
        var email: String? = null
        var authId: String? = null
        var createdAt: ZonedDateTime? = null
        var profile: UserProfileResponse? = null
        var socialAccounts: List<SocialAccount>? = null
        var options: Options? = null
        var legacy: Legacy? = null
        // Only bits 3 to 7 are ever cleared, one per key index 3 (email) to 7 (social_accounts);
        // id, role, has_password, options and legacy leave the mask alone.
        var mask = -1 // bits cleared for defaulted properties that were read

        reader.beginObject()
        // A duplicate key overwrites the earlier value, and its mask bit simply stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // For the three required fields, an explicit JSON null fails here, while an
                    // absent key is reported later by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    role = stringAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }
                }

                2 -> {
                    hasPassword = booleanAdapter.fromJson(reader)
                    if (hasPassword == null) {
                        throw Util.unexpectedNull("hasPassword", "has_password", reader)
                    }
                }

                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x8.inv())
                }

                4 -> {
                    authId = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0x10.inv())
                }

                5 -> {
                    createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask = (mask and 0x20.inv())
                }

                6 -> {
                    profile = nullableUserProfileResponseAdapter.fromJson(reader)
                    mask = (mask and 0x40.inv())
                }

                7 -> {
                    socialAccounts = nullableListOfSocialAccountAdapter.fromJson(reader)
                    mask = (mask and 0x80.inv())
                }

                // options and legacy are stored without touching the mask, so their absence alone
                // never selects the defaults constructor; they are then passed as null.
                8 -> {
                    options = nullableOptionsAdapter.fromJson(reader)
                }

                9 -> {
                    legacy = nullableLegacyAdapter.fromJson(reader)
                }

                else -> reader.skipName().also { reader.skipValue() }
            }
        }

        reader.endObject()

        // 0xFFFFFF07 is -1 with bits 3 to 7 cleared, reached only when all five defaulted keys
        // were read, even with null values, which are passed as-is. Example: a body without email
        // leaves mask 0xFFFFFF0F, so the else branch runs.
        if (mask == 0xFFFFFF07.toInt()) {
            // all defaulted properties were present - primary constructor call
            return UserAccount(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                hasPassword = hasPassword ?: throw Util.missingProperty(
                    "hasPassword", "has_password", reader
                ),
                email = email,
                authId = authId,
                createdAt = createdAt,
                profile = profile,
                socialAccounts = socialAccounts,
                options = options,
                legacy = legacy
            )
        } else {
            // Some defaulted properties are missing: use the synthetic defaults constructor, cached
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types are the ten property types in constructor order, then the
                // int mask and the marker class; they must stay in step with the args array below,
                // or the lookup throws NoSuchMethodException.
                localConstructor = UserAccount::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ZonedDateTime::class.java,
                    UserProfileResponse::class.java,
                    List::class.java,
                    Options::class.java,
                    Legacy::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // Ten property values, then the mask, whose set bits tell the constructor which
            // parameters take their defaults, then null for the marker. Example: with email
            // missing, mask 0xFFFFFF0F keeps bit 3 set, so email gets its declared default rather
            // than null.
            val args = arrayOfNulls<Any?>(12).apply {
                this[0] = id ?: throw Util.missingProperty("id", "id", reader)
                this[1] = role ?: throw Util.missingProperty("role", "role", reader)
                this[2] = hasPassword ?: throw Util.missingProperty("hasPassword", "has_password", reader)
                this[3] = email
                this[4] = authId
                this[5] = createdAt
                this[6] = profile
                this[7] = socialAccounts
                this[8] = options
                this[9] = legacy
                this[10] = mask
                this[11] = null // DefaultConstructorMarker
            }

            // Reflection wraps any exception thrown by the constructor in
            // InvocationTargetException.
            return localConstructor.newInstance(*args)
        }
    }

    /**
     * Every key is written, including null-valued ones, in the key table's order; a null account
     * throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("has_password")
        booleanAdapter.toJson(writer, value_.hasPassword)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("auth_id")
        nullableStringAdapter.toJson(writer, value_.authId)
        writer.name("created_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("profile")
        nullableUserProfileResponseAdapter.toJson(writer, value_.profile)
        writer.name("social_accounts")
        nullableListOfSocialAccountAdapter.toJson(writer, value_.socialAccounts)
        writer.name("options")
        nullableOptionsAdapter.toJson(writer, value_.options)
        writer.name("legacy")
        nullableLegacyAdapter.toJson(writer, value_.legacy)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAccount)"
}

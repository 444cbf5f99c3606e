/*
 * Converts between JSON objects with twenty-one snake_case keys and LoyaltyProgram instances,
 * using adapters fetched once from the Moshi instance passed to the constructor. fromJson reads
 * keys in any order and matches each one by its index in options. It skips unknown keys and
 * records in a bitmask which defaulted constructor parameters received a value. If every defaulted
 * parameter was supplied, it calls the primary constructor. Otherwise it looks up the synthetic
 * defaults constructor by reflection, caches it in constructorRef, and passes the mask so Kotlin
 * fills in the rest.
 */
package cz.welnorex.portmonka.net.model.card

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import cz.welnorex.portmonka.net.model.promotion.ApiSeller
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LoyaltyProgramJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyProgram>() {
    /**
     * The position of each name is what selectName returns, so the when branches in fromJson
     * depend on this order, and inserting a key shifts every branch after it. Mask bits do not
     * follow these indices: they follow constructor parameter order, so "seller" is option 20 but
     * clears bit 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "description", "uri_program", "uri_registration", "logo", "code_type", "mp_deep_link",
        "guaranteed", "topped", "top_order", "created_at", "updated_at", "enabled_at", "campaign", "seller_id",
        "enabled", "legal_terms", "mandatory_code", "mandatory_number", "seller"
    )

    /**
     * Shared by id and seller_id; both are read and written through this one adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by all seven String keys: name, description, uri_program, uri_registration, logo,
     * code_type and legal_terms.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by mp_deep_link, guaranteed, topped, enabled, mandatory_code and mandatory_number.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "mpDeepLink")

    /**
     * Uses the boxed Int type so top_order can hold JSON null; its branch has no unexpectedNull
     * check, so a null is stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "topOrder")

    /**
     * Both ZonedDateTime adapters are for the same class: created_at and updated_at use this one
     * and throw on null in their branches, while enabled_at uses the nullable one and keeps null.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "enabledAt")

    /**
     * Campaign and seller accept JSON null in their branches without any check.
     */
    private val nullableCampaignAdapter: JsonAdapter<Campaign?> =
        moshi.adapter(Campaign::class.java, emptySet(), "campaign")

    private val nullableApiSellerAdapter: JsonAdapter<ApiSeller?> =
        moshi.adapter(ApiSeller::class.java, emptySet(), "seller")

    @Volatile
    private var constructorRef: Constructor<LoyaltyProgram>? = null

    /**
     * An explicit null on a non-null key fails through Util.unexpectedNull inside the loop. A
     * required key that never appears fails through Util.missingProperty when the result is built.
     */
    override fun fromJson(reader: JsonReader): LoyaltyProgram {
        // A set bit i means constructor parameter i keeps its Kotlin default. The mask starts as
        // all ones, and each defaulted key found clears its bit. Keys without a default
        // (created_at, updated_at, enabled_at, campaign, seller_id, enabled; bits 12–17) never
        // touch it.
        var mask0 = -1
        // Starting values such as 0L and false only fill argument slots. On the reflective path a
        // parameter whose bit is still set is replaced by its Kotlin default, so a missing "id"
        // sends 0L with bit 0 set, and LoyaltyProgram's default for id is used.
        var id: Long? = 0L
        var name: String? = null
        var description: String? = null
        var uriProgram: String? = null
        var uriRegistration: String? = null
        var logo: String? = null
        var codeType: String? = null
        var mpDeepLink: Boolean? = false
        var guaranteed: Boolean? = false
        var topped: Boolean? = false
        var topOrder: Int? = null
        var seller: ApiSeller? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var enabledAt: ZonedDateTime? = null
        var campaign: Campaign? = null
        // createdAt through enabled have no default bit, so a null here after the loop means the
        // key never appeared.
        var sellerId: Long? = null
        var enabled: Boolean? = null
        var legalTerms: String? = null
        var isCodeMandatory: Boolean? = false
        var isNumberMandatory: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value discards an unknown key together with
                    // its whole value, including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one; clearing
                    // the same bit again changes nothing.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    uriProgram =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uriProgram", "uri_program", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    uriRegistration = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uriRegistration", "uri_registration", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    codeType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeType", "code_type", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    mpDeepLink =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mpDeepLink", "mp_deep_link", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    guaranteed =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guaranteed", "guaranteed", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    topped = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topped", "topped", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    // An explicit JSON null still clears bit 10, so the object gets null for
                    // topOrder instead of its Kotlin default.
                    topOrder = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                // Required and non-null
                11 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)

                // Required and non-null
                12 -> updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)

                // enabled_at and campaign have no mask bit and start as null, so an absent key and
                // an explicit null give the same result.
                13 -> enabledAt = nullableZonedDateTimeAdapter.fromJson(reader)
                14 -> campaign = nullableCampaignAdapter.fromJson(reader)

                // Required and non-null
                15 -> sellerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerId", "seller_id", reader)

                // Required and non-null
                16 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)

                17 -> {
                    legalTerms =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalTerms", "legal_terms", reader)
                    // legal_terms is option 17 but constructor parameter 18, so it clears bit 18
                    // (0x40000).
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                18 -> {
                    isCodeMandatory =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCodeMandatory", "mandatory_code", reader)
                    // mandatory_code is constructor parameter 19, so it clears bit 19 (0x80000).
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                19 -> {
                    isNumberMandatory =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNumberMandatory", "mandatory_number", reader)
                    // mandatory_number is constructor parameter 20, so it clears bit 20
                    // (0x100000).
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                20 -> {
                    // seller is constructor parameter 11, so it clears bit 11 (0x800), even when
                    // the value is JSON null.
                    seller = nullableApiSellerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object for whatever encloses it.
        reader.endObject()
        // With all 15 defaulted keys seen, all ones minus bits 0–11 (0xfff) and 18–20 (0x1c0000)
        // gives 0xffe3f000, and the primary constructor is called directly. If any is missing, the
        // reflective path is taken. For example, no "logo" leaves bit 5 set, giving 0xffe3f020.
        return when (mask0) {
            // On this branch every defaulted bit is clear, which means each of those branches
            // assigned a value, so the !! and as String casts cannot fail. Only the four required
            // keys still need missingProperty checks.
            0xffe3f000.toInt() -> {
                LoyaltyProgram(
                    id = id!!,
                    name = name as String,
                    description = description as String,
                    uriProgram = uriProgram as String,
                    uriRegistration = uriRegistration as String,
                    logo = logo as String,
                    codeType = codeType as String,
                    mpDeepLink = mpDeepLink!!,
                    guaranteed = guaranteed!!,
                    topped = topped!!,
                    topOrder = topOrder,
                    seller = seller,
                    createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                    updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                    enabledAt = enabledAt,
                    campaign = campaign,
                    sellerId = sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader),
                    enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                    legalTerms = legalTerms as String,
                    isCodeMandatory = isCodeMandatory!!,
                    isNumberMandatory = isNumberMandatory!!,
                )
            }

            else -> run {
                // The parameter types repeat LoyaltyProgram's constructor in order, followed by an
                // Int mask and the marker, which is the JVM signature of the Kotlin defaults
                // constructor. Primitive and boxed classes must match exactly, for example a
                // primitive long for id but a boxed Integer for the nullable topOrder.
                @Suppress("UNCHECKED_CAST")
                this.constructorRef ?: LoyaltyProgram::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    ApiSeller::class.java,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    Campaign::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            }.newInstance(
                id, // id: Long
                name, // name: String
                description, // description: String
                uriProgram, // uriProgram: String
                uriRegistration, // uriRegistration: String
                logo, // logo: String
                codeType, // codeType: String
                mpDeepLink, // mpDeepLink: Boolean
                guaranteed, // guaranteed: Boolean
                topped, // topped: Boolean
                topOrder, // topOrder: Int?
                seller, // seller: ApiSeller?
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader), // createdAt: ZonedDateTime
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader), // updatedAt: ZonedDateTime
                enabledAt, // enabledAt: ZonedDateTime?
                campaign, // campaign: Campaign?
                sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader), // sellerId: Long
                enabled ?: throw Util.missingProperty("enabled", "enabled", reader), // enabled: Boolean
                legalTerms, // legalTerms: String
                isCodeMandatory, // isCodeMandatory: Boolean
                isNumberMandatory, // isNumberMandatory: Boolean
                mask0, // bitmask of parameters left at their defaults
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * All twenty-one keys are written in options order. A null LoyaltyProgram is rejected instead of
     * being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LoyaltyProgram?) {
        // A null value is rejected here; the message points callers to nullSafe() for writing
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("uri_program")
        stringAdapter.toJson(writer, value.uriProgram)
        writer.name("uri_registration")
        stringAdapter.toJson(writer, value.uriRegistration)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("code_type")
        stringAdapter.toJson(writer, value.codeType)
        writer.name("mp_deep_link")
        booleanAdapter.toJson(writer, value.mpDeepLink)
        writer.name("guaranteed")
        booleanAdapter.toJson(writer, value.guaranteed)
        writer.name("topped")
        booleanAdapter.toJson(writer, value.topped)
        writer.name("top_order")
        // Whether a null top_order, enabled_at, campaign or seller actually appears in the output
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.topOrder)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.name("enabled_at")
        nullableZonedDateTimeAdapter.toJson(writer, value.enabledAt)
        writer.name("campaign")
        nullableCampaignAdapter.toJson(writer, value.campaign)
        writer.name("seller_id")
        longAdapter.toJson(writer, value.sellerId)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("legal_terms")
        stringAdapter.toJson(writer, value.legalTerms)
        writer.name("mandatory_code")
        booleanAdapter.toJson(writer, value.isCodeMandatory)
        writer.name("mandatory_number")
        booleanAdapter.toJson(writer, value.isNumberMandatory)
        writer.name("seller")
        nullableApiSellerAdapter.toJson(writer, value.seller)
        writer.endObject()
    }

    /**
     * The label appears wherever Moshi prints this adapter, such as in its debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyProgram)"
}

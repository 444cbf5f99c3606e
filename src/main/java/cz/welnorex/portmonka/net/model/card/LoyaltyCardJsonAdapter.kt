/*
 * Maps a loyalty card JSON object with nineteen keys to LoyaltyCard and back. fromJson reads every
 * key in one pass into locals, rejects a JSON null for each non-nullable field as it is read, and
 * clears one mask bit for each present key whose parameter has a constructor default. If every
 * defaulted key was present, it calls the constructor directly; otherwise it calls Kotlin's
 * synthetic default constructor, which is looked up by reflection once and then cached. usedCount
 * is passed to neither constructor and is assigned on the built card afterwards. toJson writes all
 * nineteen keys.
 */
package cz.welnorex.portmonka.net.model.card

import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor
import java.util.UUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoyaltyCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyCard>() {
    /**
     * All keys are snake_case except usedCount, which is matched in camelCase exactly as listed
     * here, at option index 15.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "uuid",
            "name",
            "description",
            "number",
            "code",
            "code_type",
            "logo_front",
            "logo_back",
            "logo_cover",
            "counter",
            "created_at",
            "updated_at",
            "loyalty_program_id",
            "color",
            "usedCount",
            "name_enabled",
            "icon_color",
            "icon_code",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val uUIDAdapter: JsonAdapter<UUID> =
        moshi.adapter(UUID::class.java, emptySet(), "uuid")
    /**
     * Shared by the eight required text fields: name, description, number, code, code_type and the
     * three logo keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Also reads usedCount, so that key must hold a non-null integer too.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "counter")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "loyaltyProgramId")
    /**
     * Shared by color, icon_color and icon_code, the three text fields that accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "nameEnabled")

    /**
     * Holds the reflective default constructor after its first lookup, so later calls that take
     * the slow path skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyCard>? = null

    override fun fromJson(reader: JsonReader): LoyaltyCard {
        // id, counter and nameEnabled start at 0L, 0 and true rather than null because they fill
        // primitive constructor slots, and reflection cannot unbox null. When such a key is
        // absent, the placeholder is passed in and then ignored because its mask bit is still set.
        var id: Long? = 0L
        var uuid: UUID? = null
        var name: String? = null
        var description: String? = null
        var number: String? = null
        var code: String? = null
        var codeType: String? = null
        var logoFront: String? = null
        var logoBack: String? = null
        var logoCover: String? = null
        var counter: Int? = 0
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var loyaltyProgramId: Long? = null
        var color: String? = null
        // usedCount has no constructor slot and no mask bit, so null here means the key never
        // appeared.
        var usedCount: Int? = null
        var nameEnabled: Boolean? = true
        var iconColor: String? = null
        var iconCode: String? = null
        // Bits 0, 2 to 11, 14 and 15 track the parameters with defaults. Bits 1, 12 and 13 (uuid,
        // createdAt, updatedAt) are never cleared, because those parameters are required and are
        // checked separately; iconColor and iconCode (16, 17) have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // id may be absent but not null: an explicit null throws, while an absent key
                    // lets the default apply.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                // A null uuid throws here. An absent uuid throws later, at either constructor
                // call, so no card is built without one.
                1 -> uuid = uUIDAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                2 -> {
                    // Each required string throws on an explicit null but may be absent, in which
                    // case its bit stays set and the constructor default is used.
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    number = stringAdapter.fromJson(reader)
                    if (number == null) throw Util.unexpectedNull("number", "number", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    codeType = stringAdapter.fromJson(reader)
                    if (codeType == null) throw Util.unexpectedNull("codeType", "code_type", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    logoFront = stringAdapter.fromJson(reader)
                    if (logoFront == null) throw Util.unexpectedNull("logoFront", "logo_front", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                8 -> {
                    logoBack = stringAdapter.fromJson(reader)
                    if (logoBack == null) throw Util.unexpectedNull("logoBack", "logo_back", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                9 -> {
                    logoCover = stringAdapter.fromJson(reader)
                    if (logoCover == null) throw Util.unexpectedNull("logoCover", "logo_cover", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                // counter clears bit 11, right after the three logo bits 8 to 10.
                10 -> {
                    counter = intAdapter.fromJson(reader)
                    if (counter == null) throw Util.unexpectedNull("counter", "counter", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                // created_at must be present and non-null: a null throws here, and an absent key
                // throws at construction.
                11 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                12 -> updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                13 -> {
                    // loyaltyProgramId accepts null and still clears bit 14, so an explicit null
                    // replaces the default.
                    loyaltyProgramId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                14 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                15 -> {
                    // Reading usedCount clears no bit, so its presence never affects which
                    // constructor path is taken.
                    usedCount = intAdapter.fromJson(reader)
                    if (usedCount == null) throw Util.unexpectedNull("usedCount", "usedCount", reader)
                }
                16 -> {
                    // name_enabled is option 16 but clears bit 7, its position among the
                    // constructor parameters.
                    nameEnabled = booleanAdapter.fromJson(reader)
                    if (nameEnabled == null) throw Util.unexpectedNull("nameEnabled", "name_enabled", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                // icon_color and icon_code are null when absent or null, and both constructor
                // calls receive the local value unchanged.
                17 -> iconColor = nullableStringAdapter.fromJson(reader)
                18 -> iconCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping leaves the mask untouched, so extra keys do not push parsing onto
                    // the reflective path.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFF3002 is -1 with bits 0, 2 to 11, 14 and 15 cleared, while bits 1, 12, 13 and 16
        // upward stay set. This branch is reached only when all thirteen defaulted keys were read.
        // The casts hold because each bit is cleared only after its null check has passed.
        val localConstructor =
            if (mask0 == 0xFFFF3002.toInt()) {
                // All parameters with defaults are present, invoke the constructor directly
                @Suppress("UNCHECKED_CAST")
                LoyaltyCard(
                    id = id as Long,
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    name = name as String,
                    description = description as String,
                    number = number as String,
                    code = code as String,
                    codeType = codeType as String,
                    nameEnabled = nameEnabled as Boolean,
                    logoFront = logoFront as String,
                    logoBack = logoBack as String,
                    logoCover = logoCover as String,
                    counter = counter as Int,
                    createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                    updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                    loyaltyProgramId = loyaltyProgramId,
                    color = color,
                    iconColor = iconColor,
                    iconCode = iconCode,
                )
            } else {
                // For example, a card without "color" leaves bit 15 set, giving mask 0xFFFFB002,
                // so this path runs and color gets its default. The three required values are
                // still checked before the call.
                @Suppress("UNCHECKED_CAST")
                val cachedConstructor = this.constructorRef
                    ?: LoyaltyCard::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            UUID::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, ZonedDateTime::class.java, ZonedDateTime::class.java,
                            Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }

                // Arguments follow the parameter types listed in the lookup, so nameEnabled sits
                // eighth, between codeType and logoFront. The missing-property checks on uuid,
                // createdAt and updatedAt run while the arguments are evaluated, so the
                // constructor is never invoked without them.
                cachedConstructor.newInstance(
                    id,
                    uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    name,
                    description,
                    number,
                    code,
                    codeType,
                    nameEnabled,
                    logoFront,
                    logoBack,
                    logoCover,
                    counter,
                    createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                    updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                    loyaltyProgramId,
                    color,
                    iconColor,
                    iconCode,
                    mask0,
                    null,
                )
            }
        val usedCountProperty = usedCount
        // If usedCount was absent, the card keeps whatever value its own construction gave the
        // property; otherwise the parsed number overwrites it, so "usedCount": 4 yields 4.
        return localConstructor.apply {
            this.usedCount = usedCountProperty ?: this.usedCount
        }
    }

    /**
     * Every key is written, including usedCount, so fromJson can read the output back. Nulls in
     * the three nullable fields go through their nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: LoyaltyCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("uuid")
        uUIDAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("code_type")
        stringAdapter.toJson(writer, value.codeType)
        writer.name("logo_front")
        stringAdapter.toJson(writer, value.logoFront)
        writer.name("logo_back")
        stringAdapter.toJson(writer, value.logoBack)
        writer.name("logo_cover")
        stringAdapter.toJson(writer, value.logoCover)
        writer.name("counter")
        intAdapter.toJson(writer, value.counter)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.name("loyalty_program_id")
        nullableLongAdapter.toJson(writer, value.loyaltyProgramId)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("usedCount")
        // usedCount is written with the non-null int adapter, matching how fromJson reads it.
        intAdapter.toJson(writer, value.usedCount)
        writer.name("name_enabled")
        booleanAdapter.toJson(writer, value.nameEnabled)
        writer.name("icon_color")
        nullableStringAdapter.toJson(writer, value.iconColor)
        writer.name("icon_code")
        nullableStringAdapter.toJson(writer, value.iconCode)
        writer.endObject()
    }

    /**
     * 33 is 21 for the prefix, 11 for LoyaltyCard and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoyaltyCard").append(')')
    }
}

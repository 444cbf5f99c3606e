package cz.welnorex.portmonka.net.model.card

import D7.ZonedDateTime
import java.lang.reflect.Constructor
import java.util.UUID
import v3.JsonAdapter
import v3.JsonReader
import v3.JsonWriter
import v3.Moshi
import w3.Util

public class LoyaltyCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyCard>() {
    /**
     * Positions here are the branch numbers in fromJson. "usedCount" at index 15 is camel case,
     * unlike the other keys.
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
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val uUIDAdapter: JsonAdapter<UUID> =
        moshi.adapter(UUID::class.java, emptySet(), "uuid")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "counter")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "loyaltyProgramId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * Filled after the first reflective lookup. A race only repeats the lookup for the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyCard>? = null

    override fun fromJson(reader: JsonReader): LoyaltyCard {
        // id and counter start at 0 rather than null because the reflective path passes them to
        // primitive parameters. When their key is absent, the mask bit makes the constructor
        // ignore the 0 and use the default.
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
        // usedCount is not a constructor parameter, so it has no mask bit and is applied after
        // construction.
        var usedCount: Int? = null
        // Bits 0, 2 to 10, 13 and 14 track the parameters with defaults. Bits 1, 11 and 12 (uuid,
        // createdAt, updatedAt) are never cleared, because those parameters are required and are
        // checked separately.
        var mask0 = -1
        reader.i()
        while (reader.y()) {
            when (reader.W(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) throw Util.m("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                // uuid is required. Null fails here, and absence fails when the card is built.
                1 -> uuid = uUIDAdapter.fromJson(reader)
                    ?: throw Util.m("uuid", "uuid", reader)
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.m("name", "name", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.m("description", "description", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    number = stringAdapter.fromJson(reader)
                    if (number == null) throw Util.m("number", "number", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) throw Util.m("code", "code", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    codeType = stringAdapter.fromJson(reader)
                    if (codeType == null) throw Util.m("codeType", "code_type", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    logoFront = stringAdapter.fromJson(reader)
                    if (logoFront == null) throw Util.m("logoFront", "logo_front", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    logoBack = stringAdapter.fromJson(reader)
                    if (logoBack == null) throw Util.m("logoBack", "logo_back", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    logoCover = stringAdapter.fromJson(reader)
                    if (logoCover == null) throw Util.m("logoCover", "logo_cover", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    counter = intAdapter.fromJson(reader)
                    if (counter == null) throw Util.m("counter", "counter", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.m("createdAt", "created_at", reader)
                12 -> updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.m("updatedAt", "updated_at", reader)
                // loyaltyProgramId and color accept null. A null still clears the bit, so it
                // overrides any default.
                13 -> {
                    loyaltyProgramId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    // Unlike color, usedCount rejects an explicit null.
                    usedCount = intAdapter.fromJson(reader)
                    if (usedCount == null) throw Util.m("usedCount", "usedCount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.a0()
                    reader.b0()
                }
            }
        }
        reader.t()
        // 0xFFFF9802 is -1 with bits 0, 2 to 10, 13 and 14 cleared, while bits 1, 11, 12 and 15
        // upward stay set. This branch is reached only when all twelve defaulted keys were read.
        // The casts hold because each bit is cleared only after its null check has passed.
        val localConstructor =
            if (mask0 == 0xFFFF9802.toInt()) {
                // All parameters with defaults are present, invoke the constructor directly
                @Suppress("UNCHECKED_CAST")
                LoyaltyCard(
                    id = id as Long,
                    uuid = uuid ?: throw Util.g("uuid", "uuid", reader),
                    name = name as String,
                    description = description as String,
                    number = number as String,
                    code = code as String,
                    codeType = codeType as String,
                    logoFront = logoFront as String,
                    logoBack = logoBack as String,
                    logoCover = logoCover as String,
                    counter = counter as Int,
                    createdAt = createdAt ?: throw Util.g("createdAt", "created_at", reader),
                    updatedAt = updatedAt ?: throw Util.g("updatedAt", "updated_at", reader),
                    loyaltyProgramId = loyaltyProgramId,
                    color = color,
                )
            } else {
                // For example, a card without "color" leaves bit 14 set, giving mask 0xFFFFD802,
                // so this path runs and color gets its default. The three required values are
                // still checked before the call.
                @Suppress("UNCHECKED_CAST")
                val cachedConstructor = this.constructorRef
                    ?: LoyaltyCard::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            UUID::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java,
                    Int::class.javaPrimitiveType, ZonedDateTime::class.java, ZonedDateTime::class.java,
                            Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.c)
                        .also { this.constructorRef = it }

                cachedConstructor.newInstance(
                    id,
                    uuid ?: throw Util.g("uuid", "uuid", reader),
                    name,
                    description,
                    number,
                    code,
                    codeType,
                    logoFront,
                    logoBack,
                    logoCover,
                    counter,
                    createdAt ?: throw Util.g("createdAt", "created_at", reader),
                    updatedAt ?: throw Util.g("updatedAt", "updated_at", reader),
                    loyaltyProgramId,
                    color,
                    mask0,
                    null,
                )
            }
        // If usedCount is absent, the card keeps whatever value the constructed object already
        // holds.
        val usedCountProperty = usedCount
        return localConstructor.apply {
            this.usedCount = usedCountProperty ?: this.usedCount
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.i()
        writer.z("id")
        longAdapter.toJson(writer, value.id)
        writer.z("uuid")
        uUIDAdapter.toJson(writer, value.uuid)
        writer.z("name")
        stringAdapter.toJson(writer, value.name)
        writer.z("description")
        stringAdapter.toJson(writer, value.description)
        writer.z("number")
        stringAdapter.toJson(writer, value.number)
        writer.z("code")
        stringAdapter.toJson(writer, value.code)
        writer.z("code_type")
        stringAdapter.toJson(writer, value.codeType)
        writer.z("logo_front")
        stringAdapter.toJson(writer, value.logoFront)
        writer.z("logo_back")
        stringAdapter.toJson(writer, value.logoBack)
        writer.z("logo_cover")
        stringAdapter.toJson(writer, value.logoCover)
        writer.z("counter")
        intAdapter.toJson(writer, value.counter)
        writer.z("created_at")
        zonedDateTimeAdapter.toJson(writer, value.createdAt)
        writer.z("updated_at")
        zonedDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.z("loyalty_program_id")
        nullableLongAdapter.toJson(writer, value.loyaltyProgramId)
        writer.z("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.z("usedCount")
        intAdapter.toJson(writer, value.usedCount)
        writer.y()
    }

    /**
     * 33 = 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoyaltyCard").append(')')
    }
}

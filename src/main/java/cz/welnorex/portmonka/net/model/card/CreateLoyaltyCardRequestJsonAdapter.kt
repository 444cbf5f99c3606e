package cz.welnorex.portmonka.net.model.card

import java.lang.reflect.Constructor
import v3.JsonAdapter
import v3.JsonReader
import v3.JsonWriter
import v3.Moshi
import w3.Util

internal class CreateLoyaltyCardRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateLoyaltyCardRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "number",
            "code",
            "code_type",
            "description",
            "loyalty_program_id",
            "color",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "loyaltyProgramId")

    /**
     * Filled after the first reflective lookup. Two threads may both look it up; either result is
     * the same constructor, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<CreateLoyaltyCardRequest>? = null

    override fun fromJson(reader: JsonReader): CreateLoyaltyCardRequest {
        var name: String? = null
        var number: String? = null
        var code: String? = null
        var codeType: String? = null
        var description: String? = null
        var loyaltyProgramId: Int? = null
        var color: String? = null
        // One bit per constructor parameter, from bit 0 for name to bit 6 for color. A bit is
        // cleared whenever its key appears, even with a null value, so an explicit null replaces
        // the default.
        var mask0 = -1
        reader.i()
        while (reader.y()) {
            when (reader.W(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    codeType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    loyaltyProgramId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.a0()
                    reader.b0()
                }
            }
        }
        reader.t()
        // 0xFFFFFF80 is -1 with the low seven bits cleared, meaning every key was present.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are present, invoke the constructor directly
            CreateLoyaltyCardRequest(
                name = name,
                number = number,
                code = code,
                codeType = codeType,
                description = description,
                loyaltyProgramId = loyaltyProgramId,
                color = color,
            )
        } else {
            // This is Kotlin's synthetic default constructor: the seven values, then the mask,
            // then one trailing slot that gets null. A set bit makes it ignore the passed value
            // and use that parameter's default. For example, sending only "name" and "number"
            // gives mask 0xFFFFFFFC, so the other five parameters take their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateLoyaltyCardRequest> =
                this.constructorRef ?: CreateLoyaltyCardRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.c)
                    .also { this.constructorRef = it }

            localConstructor.newInstance(
                name,
                number,
                code,
                codeType,
                description,
                loyaltyProgramId,
                color,
                mask0,
                null,
            )
        }
    }

    /**
     * All seven keys are always written, and null properties are handed to the adapters as null.
     */
    override fun toJson(writer: JsonWriter, value: CreateLoyaltyCardRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.i()
        writer.z("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.z("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.z("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.z("code_type")
        nullableStringAdapter.toJson(writer, value.codeType)
        writer.z("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.z("loyalty_program_id")
        nullableIntAdapter.toJson(writer, value.loyaltyProgramId)
        writer.z("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.y()
    }

    /**
     * 46 = 21 + 24 + 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateLoyaltyCardRequest").append(')')
    }
}

/*
 * Converts a JSON request for creating a loyalty card into CreateLoyaltyCardRequest and back; each
 * of its ten fields is nullable and has a constructor default. While reading, fromJson records in
 * a bit mask which keys appeared. If all ten appeared, it calls the constructor directly;
 * otherwise it calls Kotlin's synthetic default constructor through reflection, so that absent
 * keys take their defaults. That reflective constructor is looked up on first need and cached in a
 * volatile field shared by later calls. toJson always writes all ten keys.
 */
package cz.welnorex.portmonka.net.model.card

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateLoyaltyCardRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateLoyaltyCardRequest>() {
    /**
     * Option indexes drive the when branches in fromJson. They differ from the mask bits, which
     * follow constructor parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "number",
            "code",
            "code_type",
            "description",
            "loyalty_program_id",
            "color",
            "name_enabled",
            "icon_color",
            "icon_code",
        )

    /**
     * One nullable String adapter serves all eight text fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The boxed Integer type lets loyalty_program_id accept a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "loyaltyProgramId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nameEnabled")

    @Volatile
    private var constructorRef: Constructor<CreateLoyaltyCardRequest>? = null

    override fun fromJson(reader: JsonReader): CreateLoyaltyCardRequest {
        var name: String? = null
        var number: String? = null
        var code: String? = null
        var codeType: String? = null
        var description: String? = null
        // Locals start as null. For a key that is never sent, that null is passed through but
        // ignored by the default constructor, because its mask bit stays set.
        var loyaltyProgramId: Int? = null
        var color: String? = null
        var nameEnabled: Boolean? = null
        var iconColor: String? = null
        var iconCode: String? = null
        // One bit per constructor parameter, from bit 0 for name to bit 9 for iconCode. A bit is
        // cleared whenever its key appears, even with a null value, so an explicit null replaces
        // the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
                // description clears bit 5, not 4, because it is the sixth constructor parameter
                // and comes after nameEnabled.
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                5 -> {
                    loyaltyProgramId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                6 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                // name_enabled is option 7 but clears bit 4, its position in the constructor.
                // Sending only this key gives mask 0xFFFFFFEF.
                7 -> {
                    nameEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                8 -> {
                    iconColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    iconCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys clear no mask bit, so extra keys never force the reflective
                    // path.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is -1 with the low ten bits cleared, meaning every key was present.
        return if (mask0 == 0xFFFFFC00.toInt()) {
            // All parameters with defaults are present, invoke the constructor directly
            CreateLoyaltyCardRequest(
                name = name,
                number = number,
                code = code,
                codeType = codeType,
                nameEnabled = nameEnabled,
                description = description,
                loyaltyProgramId = loyaltyProgramId,
                color = color,
                iconColor = iconColor,
                iconCode = iconCode,
            )
        } else {
            // This is Kotlin's synthetic default constructor: the ten values, then the mask,
            // then one trailing slot that gets null. A set bit makes it ignore the passed value
            // and use that parameter's default. For example, sending only "name" and "number"
            // gives mask 0xFFFFFFFC, so the other eight parameters take their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateLoyaltyCardRequest> =
                this.constructorRef ?: CreateLoyaltyCardRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            // Arguments follow the parameter types listed in the lookup above, so nameEnabled goes
            // fifth and description sixth, not in key order.
            localConstructor.newInstance(
                name,
                number,
                code,
                codeType,
                nameEnabled,
                description,
                loyaltyProgramId,
                color,
                iconColor,
                iconCode,
                mask0,
                null,
            )
        }
    }

    /**
     * All ten keys are always written, and null properties are handed to the adapters as null.
     */
    override fun toJson(writer: JsonWriter, value: CreateLoyaltyCardRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order. fromJson matches by name, so this differing from
        // constructor order does not affect reading the output back.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("code_type")
        nullableStringAdapter.toJson(writer, value.codeType)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("loyalty_program_id")
        nullableIntAdapter.toJson(writer, value.loyaltyProgramId)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("name_enabled")
        nullableBooleanAdapter.toJson(writer, value.nameEnabled)
        writer.name("icon_color")
        nullableStringAdapter.toJson(writer, value.iconColor)
        writer.name("icon_code")
        nullableStringAdapter.toJson(writer, value.iconCode)
        writer.endObject()
    }

    /**
     * 46 is 21 for the prefix, 24 for CreateLoyaltyCardRequest and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CreateLoyaltyCardRequest").append(')')
    }
}

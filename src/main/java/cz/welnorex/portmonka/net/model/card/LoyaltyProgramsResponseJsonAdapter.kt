/*
 * Reads and writes LoyaltyProgramsResponse as an object whose only recognized key, "data", holds
 * an array of loyalty programs. Each element is decoded by whatever LoyaltyProgram adapter Moshi
 * supplies for the list's element type, and every other key is skipped.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class LoyaltyProgramsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyProgramsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
    )

    /**
     * MutableList::class.java is java.util.List on the JVM, so this parameterized type matches
     * List<LoyaltyProgram>.
     */
    private val listOfLoyaltyProgramAdapter: JsonAdapter<List<LoyaltyProgram>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            LoyaltyProgram::class.java
        ),
        emptySet(),
        "programs",
    )

    @Volatile
    private var constructorRef: Constructor<LoyaltyProgramsResponse>? = null

    override fun fromJson(reader: JsonReader): LoyaltyProgramsResponse {
        var mask0 = -1
        var programs: List<LoyaltyProgram>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for "data" is rejected, while an absent key leaves bit 0 set.
                0 -> {
                    programs = listOfLoyaltyProgramAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("programs", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // mask0 can only be -1 or 0xfffffffe. -1 means "data" never appeared, so the defaults
        // constructor gets a null list with bit 0 set and uses the default for programs.
        return when (mask0) {
            0xfffffffe.toInt() -> {
                LoyaltyProgramsResponse(
                    programs = programs as List<LoyaltyProgram>,
                )
            }

            else -> run {
                // The constructor is found once by reflection and reused through constructorRef
                // afterwards.
                @Suppress("UNCHECKED_CAST")
                this.constructorRef ?: LoyaltyProgramsResponse::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            }.newInstance(
                programs, // programs: List<LoyaltyProgram>
                mask0, // bitmask of parameters left at their defaults
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes a one-key object; a null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LoyaltyProgramsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfLoyaltyProgramAdapter.toJson(writer, value.programs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyProgramsResponse)"
}

/*
 * Maps UserPromotionResponse to a JSON object whose only known key is data, an array of
 * UserPromotion objects read and written by the list adapter Moshi builds for that element type.
 * The list is required: a null data value throws unexpectedNull while reading, an absent key
 * throws missingProperty after the object ends, and other keys are skipped. With no optional
 * properties, it always uses the primary constructor.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class UserPromotionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserPromotionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The parameterized List<UserPromotion> type makes Moshi handle each element with the adapter
     * it resolves for UserPromotion.
     */
    private val listOfUserPromotionAdapter: JsonAdapter<List<UserPromotion>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserPromotion::class.java), emptySet(), "userPromotions")

    override fun toString(): String = "GeneratedJsonAdapter(UserPromotionResponse)"

    override fun fromJson(reader: JsonReader): UserPromotionResponse? {
        reader.beginObject()
        var userPromotions: List<UserPromotion>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated data key replaces the earlier list; an empty array is accepted and
                // yields an empty list.
                0 -> userPromotions = this.listOfUserPromotionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userPromotions",
                        "data", reader)
            }
        }
        reader.endObject()
        return UserPromotionResponse(
                userPromotions = userPromotions ?: throw Util.missingProperty("userPromotions", "data", reader),
        )
    }

    /**
     * Writes only the data key; a null response object throws instead of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserPromotionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.listOfUserPromotionAdapter.toJson(writer, value_.userPromotions)
        writer.endObject()
    }
}

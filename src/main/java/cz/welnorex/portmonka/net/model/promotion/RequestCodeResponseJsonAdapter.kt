/*
 * Reads the user_promotion key of a JSON object into RequestCodeResponse through the UserPromotion
 * adapter from Moshi, and writes the value back under that key. Every other key is skipped when
 * reading.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestCodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestCodeResponse>() {
    /**
     * The single entry gives index 0, the only branch in fromJson besides -1 for unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_promotion")

    private val userPromotionAdapter: JsonAdapter<UserPromotion> =
        moshi.adapter(UserPromotion::class.java, emptySet(), "userPromotion")

    override fun fromJson(reader: JsonReader): RequestCodeResponse {
        var userPromotion: UserPromotion? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here, and the error carries both userPromotion and
                // user_promotion. An absent key fails after endObject instead, and a repeated key
                // keeps its last value.
                0 -> userPromotion = userPromotionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userPromotion",
                    "user_promotion",
                    reader,
                )
            }
        }
        reader.endObject()
        return RequestCodeResponse(
            userPromotion = userPromotion ?: throw Util.missingProperty("userPromotion", "user_promotion", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: RequestCodeResponse?,
    ) {
        // Refuses a null response; JSON null needs a nullSafe() wrapper.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_promotion")
        userPromotionAdapter.toJson(writer, response.userPromotion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestCodeResponse)"
}

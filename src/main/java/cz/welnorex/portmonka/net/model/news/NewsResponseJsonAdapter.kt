/*
 * Reads and writes NewsResponse as a JSON object whose data key holds an array of News. Each
 * element is handled by the adapter that Moshi resolves for List<News>. fromJson records in a
 * one-bit mask whether data was read and chooses the primary constructor or a cached reflective
 * one accordingly. toJson writes the single data key.
 */
package cz.welnorex.portmonka.net.model.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsResponse>() {
    /**
     * The JSON key is data while the property is news; the name hint passed below is the property
     * name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    /**
     * Moshi builds this adapter from the parameterized List<News> type, so each element goes
     * through whatever adapter the Moshi instance has for News.
     */
    private val listOfNewsAdapter: JsonAdapter<List<News>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, News::class.java),
            emptySet(),
            "news",
        )

    @Volatile
    private var constructorRef: Constructor<NewsResponse>? = null

    override fun fromJson(reader: JsonReader): NewsResponse {
        reader.beginObject()

        var news: List<News>? = null
        // Each parameter that was read clears its bit; set bits mark values left to their defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // data: null is rejected here. An empty array yields an empty list and counts
                    // as present.
                    news = listOfNewsAdapter.fromJson(reader)
                    if (news == null) {
                        throw Util.unexpectedNull("news", "data", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so data was read and the cast cannot fail. A body
        // such as {} leaves -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            NewsResponse(
                news = news as List<News>,
            )
        } else {
            // The list is missing: use the synthetic constructor that fills in the default.
            val localConstructor: Constructor<NewsResponse> =
                constructorRef ?: NewsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // news is null here and bit 0 stays set, marking it as not supplied.
            localConstructor.newInstance(
                news,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: NewsResponse?,
    ) {
        // Null input is rejected; wrap the adapter with nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfNewsAdapter.toJson(writer, value.news)
        writer.endObject()
    }

    /**
     * 34 = 21 prefix characters + 12 for NewsResponse + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NewsResponse")
        append(')')
    }
}

/*
 * Room type converters that store integer lists as JSON text and ZonedDateTime values as formatted
 * strings. Each direction passes null through as null. Both ZonedDateTime directions use the same
 * AppDateFormat entry, so stored values round-trip.
 */
package cz.welnorex.portmonka.data.general

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import cz.welnorex.portmonka.date.AppDateFormat
import java.io.IOException
import okio.Buffer
import org.threeten.bp.ZonedDateTime

class Converters {
    @TypeConverter
    fun fromIntList(list: List<Int>?) = list
        ?.let {
            // The element type is passed as a parameterized List<Integer> because the generic
            // argument is erased at runtime.
            val adapter = Moshi.Builder()
                .build()
                .adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.java))
            try {
                // Moshi writes the JSON into an okio Buffer, which is then read back as UTF-8; for
                // example, listOf(1, 2) becomes "[1,2]".
                Buffer().also { adapter.toJson(it, list) }.readUtf8()
            } catch (e: IOException) {
                throw AssertionError(e) // writing to a buffer should never fail
            }
        }

    @TypeConverter
    fun toIntList(json: String?) = json
        ?.let {
            // A new Moshi instance is built on every call; "[1,2]" parses back to listOf(1, 2),
            // and nothing here catches parse exceptions.
            Moshi.Builder()
                .build()
                .adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.java))
                .fromJson(json)
        }

    @TypeConverter
    fun toZonedDateTime(value: String?) = value?.let {
        AppDateFormat.PORTMONKA_API_RESPONSE.parseZonedDateTime(it)
    }

    @TypeConverter
    fun fromZonedDateTime(date: ZonedDateTime?) = date?.let {
        AppDateFormat.PORTMONKA_API_RESPONSE.formatZonedDateTime(it)
    }
}

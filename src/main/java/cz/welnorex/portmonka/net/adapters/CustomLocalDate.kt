/*
 * Writes LocalDate as a string formatted by AppDateFormat.DEFAULT and reads it back with the same
 * format's parser, so both directions share one pattern.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.date.AppDateFormat
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.LocalDate

/**
 * LocalDate support
 */
class CustomLocalDate : JsonAdapter<LocalDate>() {
    @ToJson
    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        value?.apply {
            writer.value(AppDateFormat.DEFAULT.formatLocalDate(value))
        }
    }

    @FromJson
    override fun fromJson(reader: JsonReader): LocalDate {
        // Any exception from parseLocalDate is not caught here and propagates out of the whole
        // read.
        return AppDateFormat.DEFAULT.parseLocalDate(reader.nextString())
    }
}

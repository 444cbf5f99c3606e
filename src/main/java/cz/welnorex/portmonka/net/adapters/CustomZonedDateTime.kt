/*
 * Writes ZonedDateTime as a string formatted by AppDateFormat.DEFAULT and reads it back with the
 * same format's parser, so both directions share one pattern.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.date.AppDateFormat
import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * ZonedDateTime TZ support
 */
class CustomZonedDateTime : JsonAdapter<ZonedDateTime>() {
    @ToJson
    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        value?.apply {
            writer.value(AppDateFormat.DEFAULT.formatZonedDateTime(value))
        }
    }

    @FromJson
    override fun fromJson(reader: JsonReader): ZonedDateTime {
        // Any exception from parseZonedDateTime is not caught here and propagates out of the whole
        // read.
        return AppDateFormat.DEFAULT.parseZonedDateTime(reader.nextString())
    }
}

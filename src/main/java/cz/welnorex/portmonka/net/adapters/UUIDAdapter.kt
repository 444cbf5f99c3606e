/*
 * Converts UUIDs to and from their string form; malformed input reads as null instead of failing
 * the whole document.
 */
package cz.welnorex.portmonka.net.adapters

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.util.UUID
import timber.log.Timber

class UUIDAdapter : JsonAdapter<UUID>() {

    /**
     * Returns null instead of throwing on a malformed UUID, after handing the exception to
     * Timber.e.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): UUID? {
        // The catch also covers nextString() failing on a non-string token, which is logged the
        // same way.
        try {
            return UUID.fromString(reader.nextString())
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }

    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: UUID?) {
        value?.apply {
            // toString() yields the canonical hyphenated form that UUID.fromString accepts.
            writer.value(value.toString())
        }
    }
}

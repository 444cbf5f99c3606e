/*
 * Maps a Legacy record with an optional "id" string and an optional "synced_at" timestamp. Neither
 * member is required: fromJson leaves a field null when its key is absent or its value is null,
 * and never throws for missing data. Timestamps are parsed by whatever adapter moshi supplies for
 * ZonedDateTime.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.ZonedDateTime

class LegacyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Legacy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "synced_at")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "syncedAt")

  override fun fromJson(reader: JsonReader): Legacy {
    var id: String? = null
    var syncedAt: ZonedDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here, unlike the required fields in the other adapters; a null or absent
        // id both end up as null.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> syncedAt = nullableZonedDateTimeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Legacy(
        id = id,
        syncedAt = syncedAt
    )
  }

  override fun toJson(writer: JsonWriter, value: Legacy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are written every time; for a null value, moshi's JsonWriter drops the pair
    // unless serializeNulls is enabled.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("synced_at")
    nullableZonedDateTimeAdapter.toJson(writer, value.syncedAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Legacy").append(')') }
}

/*
 * Maps a JSON object with a single required "android" object to Icons, handing the nested object
 * to the IconsData adapter that Moshi resolves. fromJson rejects an explicit null inside the loop
 * and a missing key after the object closes. A returned Icons therefore always holds a non-null
 * android value, which toJson writes back under the same key.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IconsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Icons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val iconsDataAdapter: JsonAdapter<IconsData> =
        moshi.adapter<IconsData>(IconsData::class.java, emptySet(), "android")

    /**
     * A capacity of 27 is the exact length of "GeneratedJsonAdapter(Icons)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Icons").append(')')
    }

    override fun fromJson(reader: JsonReader): Icons {
        var android: IconsData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter consumes the whole inner object, so on return the reader
                    // sits at the next key of the outer object.
                    android = iconsDataAdapter.fromJson(reader)
                    if (android == null) {
                        throw Util.unexpectedNull("android", "android", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The fallback throws only when the key never appeared, because a null value has already
        // thrown inside the loop.
        return Icons(
            android = android ?: throw Util.missingProperty("android", "android", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Icons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        iconsDataAdapter.toJson(writer, value_.android)
        writer.endObject()
    }
}

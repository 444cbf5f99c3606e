/*
 * Maps Versions to and from a JSON object keyed by platform, android and ios. Each platform's
 * value goes through the AndroidConfig or IosConfig adapter obtained from Moshi. Either platform
 * may be absent, which leaves its property null. Unknown keys, such as other platforms, are
 * skipped.
 */
package cz.welnorex.portmonka.net.model.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VersionsJsonAdapter(moshi: Moshi) : JsonAdapter<Versions>() {
    /**
     * android is index 0 and ios index 1 in the when of fromJson; a new platform key needs both an
     * entry here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android", "ios")

    private val nullableAndroidConfigAdapter: JsonAdapter<AndroidConfig?> =
        moshi.adapter(AndroidConfig::class.java, setOf(), "android")

    private val nullableIosConfigAdapter: JsonAdapter<IosConfig?> =
        moshi.adapter(IosConfig::class.java, setOf(), "ios")

    /**
     * Each nested object is fully consumed by its own adapter before the loop reads the next key,
     * so endObject sees this object's closing brace.
     */
    override fun fromJson(reader: JsonReader): Versions? {
        var android: AndroidConfig? = null
        var ios: IosConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> android = nullableAndroidConfigAdapter.fromJson(reader)
                1 -> ios = nullableIosConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards an unknown key's value whole, e.g. a nested object under an
                    // unlisted key, before reading the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Versions(
            android = android,
            ios = ios
        )
    }

    /**
     * Both platform keys are written, android first; a null Versions throws rather than writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Versions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        nullableAndroidConfigAdapter.toJson(writer, value.android)
        writer.name("ios")
        nullableIosConfigAdapter.toJson(writer, value.ios)
        writer.endObject()
    }

    /**
     * Capacity 30 is 21 for "GeneratedJsonAdapter(", 8 for "Versions" and one for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Versions").append(')') }
}

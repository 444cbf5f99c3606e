package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ScheduledTask. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class ScheduledTaskJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScheduledTask>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("resolved_at", "failed_at")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resolvedAt")

    @Volatile
    private var constructorRef: Constructor<ScheduledTask>? = null

    override fun fromJson(reader: JsonReader): ScheduledTask {
        var resolvedAt: String? = null
        var failedAt: String? = null
        // A cleared bit marks a defaulted parameter that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resolvedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    failedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            // Every defaulted key was present.
            return ScheduledTask(
                resolvedAt = resolvedAt,
                failedAt = failedAt,
            )
        }
        // Some defaulted keys were absent: the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<ScheduledTask> = constructorRef ?: ScheduledTask::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            resolvedAt,
            failedAt,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resolved_at")
        nullableStringAdapter.toJson(writer, value_.resolvedAt)
        writer.name("failed_at")
        nullableStringAdapter.toJson(writer, value_.failedAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScheduledTask)"
}

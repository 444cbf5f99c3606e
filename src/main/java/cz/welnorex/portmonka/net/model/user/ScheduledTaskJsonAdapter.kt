/*
 * Converts ScheduledTask to and from a JSON object with Moshi, mapping seven snake_case keys to
 * the properties. Reading matches each key against a fixed options table, hands the value to a
 * nullable String or Result adapter, and records in a bitmask which keys appeared. When all seven
 * appeared the constructor is called directly; otherwise the defaults constructor is looked up
 * once, cached, and given the mask so absent properties take their declared defaults. Writing
 * emits all seven keys in the same fixed order.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledTaskJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScheduledTask>() {
    /**
     * Position in this list is the index selectName returns, so it must stay in step with the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "uuid",
            "result",
            "dispatch_at",
            "dispatched_at",
            "resolved_at",
            "failed_at",
            "created_at")

    /**
     * Shared by all six string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val nullableResultAdapter:
            JsonAdapter<Result?> = moshi.adapter(Result::class.java,
            emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<ScheduledTask>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ScheduledTask").append(')')
        }

    override fun fromJson(reader: JsonReader): ScheduledTask {
        var uuid: String? = null
        var result: Result? = null
        var dispatchAt: String? = null
        var dispatchedAt: String? = null
        var resolvedAt: String? = null
        var failedAt: String? = null
        var createdAt: String? = null
        // Every bit starts set, and each key read clears its own bit, from bit 0 for uuid up to
        // bit 6 for created_at, so a bit still set marks a property left to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result = nullableResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dispatchAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    dispatchedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    resolvedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    failedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, meaning every key was present; if only
        // uuid and created_at came in, mask0 is 0xffffffbe, which fails this test and takes the
        // reflective path.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ScheduledTask(
                uuid = uuid,
                result = result,
                dispatchAt = dispatchAt,
                dispatchedAt = dispatchedAt,
                resolvedAt = resolvedAt,
                failedAt = failedAt,
                createdAt = createdAt)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ScheduledTask> = this.constructorRef ?:
                ScheduledTask::class.java.getDeclaredConstructor(String::class.java,
                    Result::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; mask0 tells the constructor which
            // arguments to replace with defaults, so the nulls passed for those are ignored.
            localConstructor.newInstance(
                uuid,
                result,
                dispatchAt,
                dispatchedAt,
                resolvedAt,
                failedAt,
                createdAt,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers wanting null output wrap the
     * adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ScheduledTask?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)

        writer.name("result")
        nullableResultAdapter.toJson(writer, value.result)

        writer.name("dispatch_at")
        nullableStringAdapter.toJson(writer, value.dispatchAt)

        writer.name("dispatched_at")
        nullableStringAdapter.toJson(writer, value.dispatchedAt)

        writer.name("resolved_at")
        nullableStringAdapter.toJson(writer, value.resolvedAt)

        writer.name("failed_at")
        nullableStringAdapter.toJson(writer, value.failedAt)

        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)

        writer.endObject()
    }
}

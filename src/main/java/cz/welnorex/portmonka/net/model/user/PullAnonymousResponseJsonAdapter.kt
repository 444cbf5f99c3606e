/*
 * Converts a PullAnonymousResponse to and from a JSON object with one optional, nullable
 * scheduled_task key. The nested task object goes through the ScheduledTask adapter obtained from
 * moshi, and unknown keys are skipped when reading.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PullAnonymousResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PullAnonymousResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scheduled_task")

  private val nullableScheduledTaskAdapter: JsonAdapter<ScheduledTask?> =
      moshi.adapter(ScheduledTask::class.java, emptySet(), "scheduledTask")

  /**
   * Found on the first read without scheduled_task and cached; volatile so the stored value is
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PullAnonymousResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PullAnonymousResponse").append(')') }

  override fun fromJson(reader: JsonReader): PullAnonymousResponse {
    var scheduledTask: ScheduledTask? = null
    // Bit 0 is cleared when scheduled_task appears, even as null, so 0xfffffffe means the key was
    // present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // scheduledTask
          scheduledTask = nullableScheduledTaskAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key was absent, mask0 stays -1 and the constructor taking the mask and marker is
    // used; there, bit 0 set makes Kotlin apply the property's default instead of the passed null.
    return if (mask0 == 0xfffffffe.toInt()) {
      PullAnonymousResponse(
        scheduledTask = scheduledTask
      )
    } else {
      val localConstructor: Constructor<PullAnonymousResponse> = this.constructorRef ?:
          PullAnonymousResponse::class.java.getDeclaredConstructor(ScheduledTask::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          scheduledTask,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PullAnonymousResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheduled_task")
    // With the writer's default settings, a null task drops the key rather than writing null.
    nullableScheduledTaskAdapter.toJson(writer, value_.scheduledTask)
    writer.endObject()
  }
}

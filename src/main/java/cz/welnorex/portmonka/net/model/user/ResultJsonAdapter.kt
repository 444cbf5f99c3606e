/*
 * Converts a Result to and from a JSON object with two optional, nullable integer keys. Reading
 * marks each key it sees in a bit mask, then calls the constructor directly when both keys appear,
 * or the defaults-aware constructor otherwise.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "resolved")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  /**
   * Cached after the first read that lacks a key; volatile so other threads see it.
   */
  @Volatile
  private var constructorRef: Constructor<Result>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Result").append(')') }

  override fun fromJson(reader: JsonReader): Result {
    var total: Int? = null
    var resolved: Int? = null
    // Bit 0 is total and bit 1 is resolved; each is cleared when its key appears, even with a null
    // value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // total
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // resolved
          resolved = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"total": 3} leaves 0xfffffffe, not 0xfffffffc, so the reflective path runs with
    // bit 1 set, and resolved takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      Result(
        total = total,
        resolved = resolved
      )
    } else {
      val localConstructor: Constructor<Result> = this.constructorRef ?:
          Result::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
              Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          total,
          resolved,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("resolved")
    nullableIntAdapter.toJson(writer, value_.resolved)
    writer.endObject()
  }
}

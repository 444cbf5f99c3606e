/*
 * Reads and writes PkPassListResponse JSON for Moshi, passing each list element to the PkPass
 * adapter through a List<PkPass> adapter. Because data has a default, fromJson records in mask0
 * whether the key appeared. If it did, the constructor is called directly; if not, the synthetic
 * default-argument constructor is found by reflection, cached in constructorRef, and supplies the
 * empty list.
 */
package cz.welnorex.portmonka.passes.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class PkPassListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PkPassListResponse>() {
  @Volatile
  private var constructorRef: Constructor<PkPassListResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listOfPkPassAdapter: JsonAdapter<List<PkPass>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PkPass::class.java), emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): PkPassListResponse {
    var data_: List<PkPass>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws here instead of falling back to the empty default. Clearing
        // bit 0 turns -1 into 0xfffffffe and marks data as supplied.
        0 -> {
          data_ = listOfPkPassAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data",
              reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // data_ is non-null in this branch, because the mask changes only after a non-null list has
    // been stored.
    return if (mask0 == 0xfffffffe.toInt()) {
      PkPassListResponse(
          data = data_ as List<PkPass>
      )
    } else {
      @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH_ON_INHERITANCE")
      val localConstructor: Constructor<PkPassListResponse> = this.constructorRef ?:
          PkPassListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Mask -1 keeps bit 0 set, so the constructor ignores the null data_ and uses emptyList();
      // the final null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          data_,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PkPassListResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfPkPassAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 40 = 21 + 18 + 1 characters: the prefix, PkPassListResponse and the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PkPassListResponse").append(')') }
}

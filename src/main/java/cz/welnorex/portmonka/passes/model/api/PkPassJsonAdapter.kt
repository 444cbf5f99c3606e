/*
 * Reads and writes PkPass JSON for Moshi, mapping file_url and type_id to fileUrl and type.
 * fromJson collects the values into nullable locals and then calls the PkPass constructor
 * directly, because no property needs a default. toJson writes all four names in the same order as
 * the options table.
 */
package cz.welnorex.portmonka.passes.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class PkPassJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PkPass>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "file_url",
      "type_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fileUrl")

  /**
   * The boxed Integer type lets a JSON null for type_id read as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "type")

  /**
   * id and uuid are required: a missing key throws missingProperty after the object ends, and a
   * null uuid throws unexpectedNull while reading. fileUrl and type stay null when they are
   * missing or null. Unknown keys are skipped, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): PkPass {
    var id: Int? = null
    var uuid: String? = null
    var fileUrl: String? = null
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
        2 -> fileUrl = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PkPass(
        id = id ?: throw missingProperty("id", "id", reader),
        uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
        fileUrl = fileUrl,
        type = type
    )
  }

  /**
   * A null PkPass throws, so wrap this adapter with nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: PkPass?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("file_url")
    nullableStringAdapter.toJson(writer, value_.fileUrl)
    writer.name("type_id")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 28 = 21 characters for GeneratedJsonAdapter( + 6 for PkPass + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("PkPass").append(')') }
}

/*
 * Reads and writes FieldsList as JSON with Moshi. fromJson collects each recognised name into a
 * local and records which ones were seen in a bit mask. It then calls the constructor directly, or
 * a default-filling constructor found by reflection and cached when some are missing. toJson
 * always writes all six names in a fixed order.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.welnorex.portmonka.passes.model.api.PassField
import java.lang.reflect.Constructor

public class FieldsListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FieldsList>() {
  /**
   * selectName returns the index in this list, so the when branches 0 to 5 in fromJson depend on
   * this order.
   */
  private val options: Options = Options.of("auxiliaryFields", "backFields", "headerFields",
      "primaryFields", "secondaryFields", "transitType")

  /**
   * One adapter serves all five list fields because they share the List<PassField> type.
   */
  private val listOfPassFieldAdapter: JsonAdapter<List<PassField>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PassField::class.java),
      emptySet(), "auxiliaryFields")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "transitType")

  @Volatile
  private var constructorRef: Constructor<FieldsList>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FieldsList").append(')')
  }

  override fun fromJson(reader: JsonReader): FieldsList {
    var auxiliaryFields: List<PassField>? = null
    var backFields: List<PassField>? = null
    var headerFields: List<PassField>? = null
    var primaryFields: List<PassField>? = null
    var secondaryFields: List<PassField>? = null
    var transitType: String? = null
    // Starts with every bit set, and each property seen clears its own bit, from 0x1 for
    // auxiliaryFields to 0x20 for transitType. A bit still set means the constructor should use
    // that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a list throws, unlike an absent name, which falls back to
          // the empty-list default.
          auxiliaryFields = listOfPassFieldAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("auxiliaryFields", "auxiliaryFields", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          backFields = listOfPassFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "backFields", "backFields", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          headerFields = listOfPassFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "headerFields", "headerFields", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          primaryFields = listOfPassFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "primaryFields", "primaryFields", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          secondaryFields = listOfPassFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "secondaryFields", "secondaryFields", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // transitType accepts null, and a JSON null still clears its bit, so the result holds
          // null, the same as its default.
          transitType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, so all six names were present and the list
    // casts cannot meet null.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FieldsList(
        auxiliaryFields = auxiliaryFields as List<PassField>,
        backFields = backFields as List<PassField>,
        headerFields = headerFields as List<PassField>,
        primaryFields = primaryFields as List<PassField>,
        secondaryFields = secondaryFields as List<PassField>,
        transitType = transitType
      )
    }
    // Example: if only headerFields and transitType arrive, mask0 is -1 with 0x4 and 0x20 cleared.
    // Bits 0x1, 0x2, 0x8 and 0x10 stay set, so this constructor puts empty lists in place of those
    // four null arguments.
    val localConstructor: Constructor<FieldsList> = this.constructorRef ?:
        FieldsList::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        List::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      auxiliaryFields,
      backFields,
      headerFields,
      primaryFields,
      secondaryFields,
      transitType,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Empty lists are written as []; transitType goes through the nullable adapter, so a null value
   * is handed to the writer as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: FieldsList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auxiliaryFields")
    listOfPassFieldAdapter.toJson(writer, value_.auxiliaryFields)
    writer.name("backFields")
    listOfPassFieldAdapter.toJson(writer, value_.backFields)
    writer.name("headerFields")
    listOfPassFieldAdapter.toJson(writer, value_.headerFields)
    writer.name("primaryFields")
    listOfPassFieldAdapter.toJson(writer, value_.primaryFields)
    writer.name("secondaryFields")
    listOfPassFieldAdapter.toJson(writer, value_.secondaryFields)
    writer.name("transitType")
    nullableStringAdapter.toJson(writer, value_.transitType)
    writer.endObject()
  }
}

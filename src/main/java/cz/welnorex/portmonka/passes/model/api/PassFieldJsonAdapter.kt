/*
 * Converts PassField objects to and from JSON objects for Moshi, using one delegate adapter per
 * value type that Moshi resolves once, when this adapter is constructed. fromJson matches each
 * name against the options table and keeps the values in locals. It then builds the object through
 * the primary constructor when fieldType was present, or otherwise through Kotlin's synthetic
 * default-argument constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes the same twelve names in a fixed order.
 */
package cz.welnorex.portmonka.passes.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle
import cz.welnorex.portmonka.passes.model.enums.FieldType
import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import java.lang.reflect.Constructor

public class PassFieldJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PassField>() {
  /**
   * Cached reflective constructor. It is volatile so that a lookup stored by one thread is visible
   * to other threads; if two threads race, the lookup simply runs more than once.
   */
  @Volatile
  private var constructorRef: Constructor<PassField>? = null

  /**
   * Names are matched by position, from index 0 for key to index 11 for fieldType, and the when
   * branches in fromJson depend on this exact order. The JSON name isRelative feeds the
   * isTimeDateRelative property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "label", "value",
      "attributedValue", "changeMessage", "currencyCode", "textAlignment", "numberStyle",
      "dateStyle", "timeStyle", "isRelative", "fieldType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableTextAlignmentAdapter: JsonAdapter<TextAlignment?> =
      moshi.adapter(TextAlignment::class.java, emptySet(), "textAlignment")

  private val nullableNumberStyleAdapter: JsonAdapter<NumberStyle?> =
      moshi.adapter(NumberStyle::class.java, emptySet(), "numberStyle")

  /**
   * This delegate is shared by dateStyle and timeStyle, since both hold DateTimeStyle values.
   */
  private val nullableDateTimeStyleAdapter: JsonAdapter<DateTimeStyle?> =
      moshi.adapter(DateTimeStyle::class.java, emptySet(), "dateStyle")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTimeDateRelative")

  private val nullableFieldTypeAdapter: JsonAdapter<FieldType?> =
      moshi.adapter(FieldType::class.java, emptySet(), "fieldType")

  /**
   * key is required: a JSON null for it throws unexpectedNull at once, and its absence throws
   * missingProperty after the object ends. Every other name may be null or missing, and then its
   * local stays null. If a name repeats, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): PassField {
    var key: String? = null

    var label: String? = null

    var `value`: String? = null

    var attributedValue: String? = null

    var changeMessage: String? = null

    var currencyCode: String? = null

    var textAlignment: TextAlignment? = null

    var numberStyle: NumberStyle? = null

    var dateStyle: DateTimeStyle? = null

    var timeStyle: DateTimeStyle? = null

    var isTimeDateRelative: Boolean? = null

    var fieldType: FieldType? = null

    // Starts as -1, with all bits set; a set bit tells the synthetic constructor to use that
    // parameter's default. Only bit 11, the fieldType position, is ever cleared here, so mask0
    // ends as either -1 or 0xfffff7ff.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key", reader)

        1 -> label = nullableStringAdapter.fromJson(reader)

        2 -> `value` = nullableStringAdapter.fromJson(reader)

        3 -> attributedValue = nullableStringAdapter.fromJson(reader)

        4 -> changeMessage = nullableStringAdapter.fromJson(reader)

        5 -> currencyCode = nullableStringAdapter.fromJson(reader)

        6 -> textAlignment = nullableTextAlignmentAdapter.fromJson(reader)

        7 -> numberStyle = nullableNumberStyleAdapter.fromJson(reader)

        8 -> dateStyle = nullableDateTimeStyleAdapter.fromJson(reader)

        9 -> timeStyle = nullableDateTimeStyleAdapter.fromJson(reader)

        10 -> isTimeDateRelative = nullableBooleanAdapter.fromJson(reader)

        11 -> {
          // Clearing bit 11 (0x800) turns -1 into 0xfffff7ff and marks fieldType as supplied. This
          // happens even when the JSON value is null, so an explicit null is kept instead of being
          // replaced by the default.
          fieldType = nullableFieldTypeAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so skipName drops the name and
          // skipValue then drops the whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff7ff means fieldType appeared, so every argument is known and the constructor is
    // called directly; the only other possible value, -1, means fieldType was absent.
    return if (mask0 == 0xfffff7ff.toInt()) {
      PassField(
          key = key ?: throw missingProperty("key", "key", reader),
          label = label,
          `value` = `value`,
          attributedValue = attributedValue,
          changeMessage = changeMessage,
          currencyCode = currencyCode,
          textAlignment = textAlignment,
          numberStyle = numberStyle,
          dateStyle = dateStyle,
          timeStyle = timeStyle,
          isTimeDateRelative = isTimeDateRelative,
          fieldType = fieldType
      )
    } else {
      // Signature of Kotlin's synthetic default-argument constructor: the twelve properties, then
      // an int mask, then a DefaultConstructorMarker slot.
      @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH_ON_INHERITANCE")
      val localConstructor: Constructor<PassField> = this.constructorRef ?:
          PassField::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          TextAlignment::class.java, NumberStyle::class.java, DateTimeStyle::class.java,
          DateTimeStyle::class.java, Boolean::class.javaObjectType, FieldType::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Because bit 11 is still set, the constructor applies PassField's own default for fieldType
      // in place of the null local; the trailing null fills the marker slot.
      localConstructor.newInstance(
          key ?: throw missingProperty("key", "key", reader),
          label,
          `value`,
          attributedValue,
          changeMessage,
          currencyCode,
          textAlignment,
          numberStyle,
          dateStyle,
          timeStyle,
          isTimeDateRelative,
          fieldType,
          mask0,
          null
      )
    }
  }

  /**
   * A null PassField is rejected, so wrap this adapter with nullSafe() when null must be written.
   * Every name is written even when its value is null, and whether a null pair reaches the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PassField?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.`value`)
    writer.name("attributedValue")
    nullableStringAdapter.toJson(writer, value_.attributedValue)
    writer.name("changeMessage")
    nullableStringAdapter.toJson(writer, value_.changeMessage)
    writer.name("currencyCode")
    nullableStringAdapter.toJson(writer, value_.currencyCode)
    writer.name("textAlignment")
    nullableTextAlignmentAdapter.toJson(writer, value_.textAlignment)
    writer.name("numberStyle")
    nullableNumberStyleAdapter.toJson(writer, value_.numberStyle)
    writer.name("dateStyle")
    nullableDateTimeStyleAdapter.toJson(writer, value_.dateStyle)
    writer.name("timeStyle")
    nullableDateTimeStyleAdapter.toJson(writer, value_.timeStyle)
    // isTimeDateRelative goes out under isRelative, the same JSON name that fromJson reads at
    // index 10, so a written object reads back into the same property.
    writer.name("isRelative")
    nullableBooleanAdapter.toJson(writer, value_.isTimeDateRelative)
    writer.name("fieldType")
    nullableFieldTypeAdapter.toJson(writer, value_.fieldType)
    writer.endObject()
  }

  /**
   * The capacity of 31 is the exact length: 21 characters for GeneratedJsonAdapter(, plus 9 for
   * PassField, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PassField").append(')') }
}

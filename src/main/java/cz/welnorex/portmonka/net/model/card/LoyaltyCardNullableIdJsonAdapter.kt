/*
 * Reads and writes LoyaltyCardNullableId as a JSON object with fifteen snake_case keys, using one
 * adapter per value type, each fetched from Moshi once at construction. fromJson gathers each key
 * into a local, and a repeated key overwrites the earlier value. It also tracks in mask0 which of
 * the three defaulted parameters (number, code, loyaltyProgramId) were supplied. When all three
 * were read it calls the constructor directly; otherwise it passes the mask to the reflective
 * default-argument constructor. toJson writes every property back under the same keys.
 */
package cz.welnorex.portmonka.net.model.card

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

public class LoyaltyCardNullableIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoyaltyCardNullableId>() {
  /**
   * Each name's index here is the case number matched in fromJson, so reordering names means
   * renumbering the cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name",
      "description", "number", "code", "code_type", "logo_front", "logo_back", "logo_cover",
      "counter", "created_at", "updated_at", "loyalty_program_id", "color")

  /**
   * This adapter is shared by id and loyaltyProgramId, both nullable Longs.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

  /**
   * This adapter is used for name, number, code and codeType, and each caller rejects a null
   * result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "counter")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<LoyaltyCardNullableId>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LoyaltyCardNullableId").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyCardNullableId {
    var id: Long? = null
    var uuid: UUID? = null
    var name: String? = null
    var description: String? = null
    var number: String? = null
    var code: String? = null
    var codeType: String? = null
    var logoFront: String? = null
    var logoBack: String? = null
    var logoCover: String? = null
    var counter: Int? = null
    var createdAt: ZonedDateTime? = null
    var updatedAt: ZonedDateTime? = null
    var loyaltyProgramId: Long? = null
    var color: String? = null
    // Each bit matches a constructor parameter by position: bit 4 is number, bit 5 is code and bit
    // 13 is loyaltyProgramId. A set bit means that parameter was not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default, so a missing "id" and a null "id" both leave it null.
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> {
          uuid = uUIDAdapter.fromJson(reader)
          // uuid, name and codeType must be present and non-null. A JSON null fails here, and an
          // absent key fails at construction with missingProperty.
          if (uuid == null) {
              throw Util.unexpectedNull("uuid", "uuid", reader)
          }
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
              throw Util.unexpectedNull("name", "name", reader)
          }
        }
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> {
          number = stringAdapter.fromJson(reader)
          // number defaults to "", yet an explicit null is still rejected rather than replaced.
          if (number == null) {
              throw Util.unexpectedNull("number", "number", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          code = stringAdapter.fromJson(reader)
          if (code == null) {
              throw Util.unexpectedNull("code", "code", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          codeType = stringAdapter.fromJson(reader)
          if (codeType == null) {
              throw Util.unexpectedNull("codeType", "code_type", reader)
          }
        }
        7 -> logoFront = nullableStringAdapter.fromJson(reader)
        8 -> logoBack = nullableStringAdapter.fromJson(reader)
        9 -> logoCover = nullableStringAdapter.fromJson(reader)
        10 -> counter = nullableIntAdapter.fromJson(reader)
        11 -> createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
        12 -> updatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
        13 -> {
          loyaltyProgramId = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so the null is passed through instead of
          // taking the default, which is also null.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> color = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffdfcf is all ones with bits 4, 5 and 13 cleared, so this branch runs only when number,
    // code and loyalty_program_id were all read. The casts below hold because those bits clear
    // only after non-null strings are stored.
    val result = if (mask0 == 0xffffdfcf.toInt()) {
      LoyaltyCardNullableId(
        id = id,
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid",
            reader),
        name = name ?: throw Util.missingProperty("name", "name",
            reader),
        description = description,
        number = number as String,
        code = code as String,
        codeType = codeType ?: throw Util.missingProperty("codeType",
            "code_type", reader),
        logoFront = logoFront,
        logoBack = logoBack,
        logoCover = logoCover,
        counter = counter,
        createdAt = createdAt,
        updatedAt = updatedAt,
        loyaltyProgramId = loyaltyProgramId,
        color = color
      )
    } else {
      // For example, JSON without "code" leaves mask0 at 0xffffdfef with bit 5 set, so this
      // constructor runs and code becomes "". The parameter types must follow the data class
      // order, then the Int mask and the marker, or the lookup throws.
      val localConstructor: Constructor<LoyaltyCardNullableId> = constructorRef ?:
          LoyaltyCardNullableId::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          UUID::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, ZonedDateTime::class.java,
          ZonedDateTime::class.java, Long::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      // number or code can be null here only when its bit is set. In that case the constructor
      // ignores the passed value and uses the default.
      localConstructor.newInstance(
        id,
        uuid ?: throw Util.missingProperty("uuid", "uuid",
            reader),
        name ?: throw Util.missingProperty("name", "name",
            reader),
        description,
        number,
        code,
          codeType ?: throw Util.missingProperty("codeType", "code_type",
              reader),
        logoFront,
        logoBack,
        logoCover,
        counter,
        createdAt,
        updatedAt,
        loyaltyProgramId,
        color,
        mask0,
        null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyCardNullableId?) {
    // Nullable values must go through nullSafe(); this adapter writes only a full object.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written for all fifteen properties in declaration order, and how nulls come out is
    // left to the nullable adapters and the writer.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("code_type")
    stringAdapter.toJson(writer, value.codeType)
    writer.name("logo_front")
    nullableStringAdapter.toJson(writer, value.logoFront)
    writer.name("logo_back")
    nullableStringAdapter.toJson(writer, value.logoBack)
    writer.name("logo_cover")
    nullableStringAdapter.toJson(writer, value.logoCover)
    writer.name("counter")
    nullableIntAdapter.toJson(writer, value.counter)
    writer.name("created_at")
    nullableZonedDateTimeAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    nullableZonedDateTimeAdapter.toJson(writer, value.updatedAt)
    writer.name("loyalty_program_id")
    nullableLongAdapter.toJson(writer, value.loyaltyProgramId)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value.color)
    writer.endObject()
  }
}

/*
 * Converts pass JSON objects to RawPass values and back using Moshi, handing each property to an
 * adapter for its type. Reading stores every recognised name in a local variable and records which
 * defaulted properties appeared in a bit mask. Once the object closes, it either calls the RawPass
 * constructor directly or, when any defaulted property was absent, calls a defaults-filling
 * constructor that is looked up by reflection and cached in constructorRef. Writing emits all
 * twenty-six properties in one fixed order. The options name list, the when branches in fromJson
 * and the constructor parameter order must stay aligned.
 */
package cz.welnorex.portmonka.passes.model.file

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import cz.welnorex.portmonka.passes.model.Barcode
import cz.welnorex.portmonka.passes.model.FieldsList
import cz.welnorex.portmonka.passes.model.Location
import cz.welnorex.portmonka.passes.model.UserInfo
import java.lang.reflect.Constructor

/**
 * The adapters are resolved once from the given Moshi instance when this object is built, so an
 * instance can be reused for any number of reads and writes.
 */
public class RawPassJsonAdapter(moshi: Moshi) : JsonAdapter<RawPass>() {
  /**
   * selectName returns the position of the matched name in this list, and that position picks the
   * branch in fromJson. Inserting a name anywhere but the end shifts every later index, so the
   * branches and the mask bits would have to be renumbered with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "formatVersion",
      "logoText", "organizationName", "passTypeIdentifier", "serialNumber", "teamIdentifier",
      "barcode", "barcodes", "backgroundColor", "foregroundColor", "labelColor",
      "authenticationToken", "webServiceURL", "relevantDate", "boardingPass", "coupon",
      "eventTicket", "generic", "storeCard", "voided", "sharingProhibited", "expirationDate",
      "locations", "maxDistance", "userInfo")

  /**
   * Shared by description, organizationName, passTypeIdentifier, serialNumber and teamIdentifier.
   * A JSON null read through it comes back as null and is turned into an unexpectedNull error by
   * the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * Uses the primitive int type, so a JSON null cannot become a formatVersion and is reported as
   * unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "formatVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoText")

  private val nullableBarcodeAdapter: JsonAdapter<Barcode?> = moshi.adapter(Barcode::class.java,
      emptySet(), "barcode")

  private val nullableListOfBarcodeAdapter: JsonAdapter<List<Barcode>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Barcode::class.java),
      emptySet(), "barcodes")

  private val nullableFieldsListAdapter: JsonAdapter<FieldsList?> =
      moshi.adapter(FieldsList::class.java, emptySet(), "boardingPass")

  /**
   * Shared by voided and sharingProhibited, both primitive booleans that reject JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "voided")

  private val nullableListOfLocationAdapter: JsonAdapter<List<Location>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java),
      emptySet(), "locations")

  /**
   * Uses the boxed Long type so that maxDistance can be null, matching the
   * Long::class.javaObjectType parameter in the reflective constructor lookup.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "maxDistance")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
      emptySet(), "userInfo")

  /**
   * Filled on the first read that lacks a defaulted property. Volatile makes the stored
   * constructor visible to other threads, and concurrent first reads may each look it up, with the
   * last write kept.
   */
  @Volatile
  private var constructorRef: Constructor<RawPass>? = null

  /**
   * Required values are checked twice: explicit JSON nulls fail while reading, and names that
   * never appeared fail with missingProperty only after the object has been closed.
   */
  public override fun fromJson(reader: JsonReader): RawPass {
    // Both booleans start as false placeholders. When their names are absent, the mask bit stays
    // set and the reflective constructor replaces this value with RawPass's own default.
    var voided: Boolean = false
    reader.beginObject()
    var formatVersion: Int? = null
    var description: String? = null
    var logoText: String? = null
    var organizationName: String? = null
    var passTypeIdentifier: String? = null
    var serialNumber: String? = null
    var teamIdentifier: String? = null
    var barcode: Barcode? = null
    var barcodes: List<Barcode>? = null
    var backgroundColor: String? = null
    var foregroundColor: String? = null
    var labelColor: String? = null
    var authenticationToken: String? = null
    var webServiceURL: String? = null
    var relevantDate: String? = null
    var boardingPass: FieldsList? = null
    var coupon: FieldsList? = null
    var eventTicket: FieldsList? = null
    var generic: FieldsList? = null
    var storeCard: FieldsList? = null
    var expirationDate: String? = null
    var locations: List<Location>? = null
    var maxDistance: Long? = null
    var userInfo: UserInfo? = null
    // One bit per defaulted parameter (15..25); a cleared bit means the value was read.
    var mask0 = -1
    // Copies the false placeholder from voided, so it must stay after the declaration of voided.
    var sharingProhibited: Boolean = voided
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)

        // A number too large for an int, or a non-numeric value, fails inside intAdapter before
        // the null check is reached.
        1 -> formatVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formatVersion",
            "formatVersion", reader)

        // Nullable properties accept both an explicit JSON null and an absent name, and either way
        // leave the variable null. They have no mask bit because RawPass receives the null
        // directly.
        2 -> logoText = nullableStringAdapter.fromJson(reader)
        3 -> organizationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "organizationName", "organizationName", reader)

        4 -> passTypeIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "passTypeIdentifier", "passTypeIdentifier", reader)

        5 -> serialNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "serialNumber", "serialNumber", reader)

        6 -> teamIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "teamIdentifier", "teamIdentifier", reader)

        7 -> barcode = nullableBarcodeAdapter.fromJson(reader)
        8 -> barcodes = nullableListOfBarcodeAdapter.fromJson(reader)
        9 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        10 -> foregroundColor = nullableStringAdapter.fromJson(reader)
        11 -> labelColor = nullableStringAdapter.fromJson(reader)
        12 -> authenticationToken = nullableStringAdapter.fromJson(reader)
        13 -> webServiceURL = nullableStringAdapter.fromJson(reader)
        14 -> relevantDate = nullableStringAdapter.fromJson(reader)
        // Indices 15 to 25 are the parameters with defaults, so only these branches clear a mask
        // bit. Bit n of mask0 corresponds to constructor parameter n.
        15 -> {
          boardingPass = nullableFieldsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          coupon = nullableFieldsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          eventTicket = nullableFieldsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          generic = nullableFieldsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          storeCard = nullableFieldsListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          voided = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voided", "voided",
              reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          sharingProhibited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "sharingProhibited", "sharingProhibited", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          expirationDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          locations = nullableListOfLocationAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          maxDistance = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          userInfo = nullableUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfc007fff has bits 0 to 14 and 26 to 31 set and bits 15 to 25 clear, so equality means all
    // eleven defaulted names were read. If only voided is missing, bit 20 stays set, mask0 is
    // 0xfc107fff, and control falls through to the reflective path.
    if (mask0 == 0xfc007fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RawPass(
          description = description ?: throw Util.missingProperty("description", "description", reader),
          formatVersion = formatVersion ?: throw Util.missingProperty("formatVersion", "formatVersion",
              reader),
          logoText = logoText,
          organizationName = organizationName ?: throw Util.missingProperty("organizationName",
              "organizationName", reader),
          passTypeIdentifier = passTypeIdentifier ?: throw Util.missingProperty("passTypeIdentifier",
              "passTypeIdentifier", reader),
          serialNumber = serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber",
              reader),
          teamIdentifier = teamIdentifier ?: throw Util.missingProperty("teamIdentifier",
              "teamIdentifier", reader),
          barcode = barcode,
          barcodes = barcodes,
          backgroundColor = backgroundColor,
          foregroundColor = foregroundColor,
          labelColor = labelColor,
          authenticationToken = authenticationToken,
          webServiceURL = webServiceURL,
          relevantDate = relevantDate,
          boardingPass = boardingPass,
          coupon = coupon,
          eventTicket = eventTicket,
          generic = generic,
          storeCard = storeCard,
          voided = voided,
          sharingProhibited = sharingProhibited,
          expirationDate = expirationDate,
          locations = locations,
          maxDistance = maxDistance,
          userInfo = userInfo
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<RawPass> = this.constructorRef
        ?: RawPass::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Barcode::class.java,
            List::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, FieldsList::class.java,
            FieldsList::class.java, FieldsList::class.java, FieldsList::class.java,
            FieldsList::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
            Long::class.javaObjectType, UserInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes mask0 unchanged. For every set bit that belongs to a defaulted parameter, the
    // constructor ignores the placeholder passed here and uses the default declared in RawPass.
    // The required-property checks in this argument list throw before any instance is created.
    return localConstructor.newInstance(
        description ?: throw Util.missingProperty("description", "description", reader),
        formatVersion ?: throw Util.missingProperty("formatVersion", "formatVersion", reader),
        logoText,
        organizationName ?: throw Util.missingProperty("organizationName", "organizationName",
            reader),
        passTypeIdentifier ?: throw Util.missingProperty("passTypeIdentifier",
            "passTypeIdentifier", reader),
        serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber", reader),
        teamIdentifier ?: throw Util.missingProperty("teamIdentifier", "teamIdentifier", reader),
        barcode,
        barcodes,
        backgroundColor,
        foregroundColor,
        labelColor,
        authenticationToken,
        webServiceURL,
        relevantDate,
        boardingPass,
        coupon,
        eventTicket,
        generic,
        storeCard,
        voided,
        sharingProhibited,
        expirationDate,
        locations,
        maxDistance,
        userInfo,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every property even when its value is null. Whether those null-valued names reach the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: RawPass?) {
    // A null RawPass cannot be written as a bare object here, so callers that may hold null must
    // use nullSafe() on this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("formatVersion")
    intAdapter.toJson(writer, value_.formatVersion)
    writer.name("logoText")
    nullableStringAdapter.toJson(writer, value_.logoText)
    writer.name("organizationName")
    stringAdapter.toJson(writer, value_.organizationName)
    writer.name("passTypeIdentifier")
    stringAdapter.toJson(writer, value_.passTypeIdentifier)
    writer.name("serialNumber")
    stringAdapter.toJson(writer, value_.serialNumber)
    writer.name("teamIdentifier")
    stringAdapter.toJson(writer, value_.teamIdentifier)
    writer.name("barcode")
    nullableBarcodeAdapter.toJson(writer, value_.barcode)
    writer.name("barcodes")
    nullableListOfBarcodeAdapter.toJson(writer, value_.barcodes)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("foregroundColor")
    nullableStringAdapter.toJson(writer, value_.foregroundColor)
    writer.name("labelColor")
    nullableStringAdapter.toJson(writer, value_.labelColor)
    writer.name("authenticationToken")
    nullableStringAdapter.toJson(writer, value_.authenticationToken)
    writer.name("webServiceURL")
    nullableStringAdapter.toJson(writer, value_.webServiceURL)
    writer.name("relevantDate")
    nullableStringAdapter.toJson(writer, value_.relevantDate)
    writer.name("boardingPass")
    nullableFieldsListAdapter.toJson(writer, value_.boardingPass)
    writer.name("coupon")
    nullableFieldsListAdapter.toJson(writer, value_.coupon)
    writer.name("eventTicket")
    nullableFieldsListAdapter.toJson(writer, value_.eventTicket)
    writer.name("generic")
    nullableFieldsListAdapter.toJson(writer, value_.generic)
    writer.name("storeCard")
    nullableFieldsListAdapter.toJson(writer, value_.storeCard)
    writer.name("voided")
    booleanAdapter.toJson(writer, value_.voided)
    writer.name("sharingProhibited")
    booleanAdapter.toJson(writer, value_.sharingProhibited)
    writer.name("expirationDate")
    nullableStringAdapter.toJson(writer, value_.expirationDate)
    writer.name("locations")
    nullableListOfLocationAdapter.toJson(writer, value_.locations)
    writer.name("maxDistance")
    nullableLongAdapter.toJson(writer, value_.maxDistance)
    writer.name("userInfo")
    nullableUserInfoAdapter.toJson(writer, value_.userInfo)
    // The names are written in the same order as the options list, which lets a value written here
    // be read back by fromJson with every defaulted bit cleared.
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 7 for "RawPass" and 1 for ")".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("RawPass").append(')')
    }
}

/*
 * Converts UserInfo to and from JSON with Moshi. fromJson notes in a one-bit mask whether
 * associatedStoreIdentifiers appeared. It then builds UserInfo directly when the name appeared, or
 * through a cached default-filling constructor when it did not. toJson always writes the name.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInfo>() {
  private val options: Options = Options.of("associatedStoreIdentifiers")

  private val nullableListOfAssociatedStoreIdentifiersAdapter: JsonAdapter<List<AssociatedStoreIdentifiers>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AssociatedStoreIdentifiers::class.java), emptySet(), "associatedStoreIdentifiers")

  /**
   * Looked up only when the name was absent, then kept for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<UserInfo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): UserInfo {
    var associatedStoreIdentifiers: List<AssociatedStoreIdentifiers>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The list type is nullable, so a JSON null is kept as null rather than replaced by the
          // empty default.
          associatedStoreIdentifiers = nullableListOfAssociatedStoreIdentifiersAdapter.fromJson(reader)
          // Assigns instead of masking: with a single parameter, clearing bit 0 from -1 always
          // gives 0xfffffffe.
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
    // Reached whenever the name appeared at least once, even with a null value.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserInfo(
        associatedStoreIdentifiers = associatedStoreIdentifiers
      )
    }
    // Absent name: mask0 stays -1, bit 0 is still set, and the constructor fills in the empty-list
    // default.
    val localConstructor: Constructor<UserInfo> = this.constructorRef ?:
        UserInfo::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      associatedStoreIdentifiers,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("associatedStoreIdentifiers")
    // A null list is handed to the writer as JSON null rather than being skipped here.
    nullableListOfAssociatedStoreIdentifiersAdapter.toJson(writer,
        value_.associatedStoreIdentifiers)
    writer.endObject()
  }
}

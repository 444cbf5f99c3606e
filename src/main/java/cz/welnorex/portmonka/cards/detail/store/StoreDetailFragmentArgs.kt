/*
 * Holds the five required values that open the store detail screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. toBundle writes the keys that
 * fromBundle reads back, so renaming a key in one place breaks the other. Both readers check every
 * key in the same order and throw IllegalArgumentException on the first missing or null value, so
 * a bad argument set never produces a partly filled instance. equals and hashCode give value
 * equality over all five fields.
 */
package cz.welnorex.portmonka.cards.detail.store

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

class StoreDetailFragmentArgs(
  val color: String,
  val logo: String,
  val title: String,
  val storeId: Long,
  val distanceM: Float,
) : NavArgs {
  /**
   * Writes one entry per field. For example, storeId 42 and distanceM 150.5f are stored under
   * "storeId" and "distanceM", and fromBundle turns them back into an equal instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("color", this.color)
    result.putString("logo", this.logo)
    result.putString("title", this.title)
    result.putLong("storeId", this.storeId)
    result.putFloat("distanceM", this.distanceM)
    return result
  }

  /**
   * Compares fields in declaration order and returns false on the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoreDetailFragmentArgs) return false
    if (color != other.color) return false
    if (logo != other.logo) return false
    if (title != other.title) return false
    if (storeId != other.storeId) return false
    // Float.compareTo is used instead of ==, so two NaN distances count as equal while 0.0f and
    // -0.0f do not. This matches Float.hashCode and keeps equal instances hashing alike.
    if (distanceM.compareTo(other.distanceM) != 0) return false
    return true
  }

  /**
   * Folds each field's hash into a running total with multiplier 31, over the same fields that
   * equals checks; any field added to one must be added to the other.
   */
  override fun hashCode(): Int {
    var result = color.hashCode()
    result = 31 * result + logo.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + storeId.hashCode()
    result = 31 * result + distanceM.hashCode()
    return result
  }

  override fun toString(): String =
      "StoreDetailFragmentArgs(color=$color, logo=$logo, title=$title, storeId=$storeId, distanceM=$distanceM)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StoreDetailFragmentArgs {
      // Sets this class's loader on the bundle before any reads, so unparcelling the bundle
      // contents uses it.
      bundle.classLoader = StoreDetailFragmentArgs::class.java.classLoader
      // For each string, a missing key and a key stored with a null value are separate failures
      // with different messages; both throw.
      val __color : String?
      if (bundle.containsKey("color")) {
        __color = bundle.getString("color")
        if (__color == null) {
          throw IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
      }
      val __logo : String?
      if (bundle.containsKey("logo")) {
        __logo = bundle.getString("logo")
        if (__logo == null) {
          throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"logo\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __storeId : Long
      if (bundle.containsKey("storeId")) {
        // Presence is checked first because getLong returns 0L for an absent key. A value stored
        // under this key with a different type would also read as 0L.
        __storeId = bundle.getLong("storeId")
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      val __distanceM : Float
      if (bundle.containsKey("distanceM")) {
        __distanceM = bundle.getFloat("distanceM")
      } else {
        throw IllegalArgumentException("Required argument \"distanceM\" is missing and does not have an android:defaultValue")
      }
      // The positional order must match the constructor: color, logo, title, storeId, distanceM.
      return StoreDetailFragmentArgs(__color, __logo, __title, __storeId, __distanceM)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StoreDetailFragmentArgs {
      val __color : String?
      if (savedStateHandle.contains("color")) {
        __color = savedStateHandle["color"]
        if (__color == null) {
          throw IllegalArgumentException("Argument \"color\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
      }
      val __logo : String?
      if (savedStateHandle.contains("logo")) {
        __logo = savedStateHandle["logo"]
        if (__logo == null) {
          throw IllegalArgumentException("Argument \"logo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"logo\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __storeId : Long?
      if (savedStateHandle.contains("storeId")) {
        __storeId = savedStateHandle["storeId"]
        if (__storeId == null) {
          throw IllegalArgumentException("Argument \"storeId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
      }
      val __distanceM : Float?
      if (savedStateHandle.contains("distanceM")) {
        __distanceM = savedStateHandle["distanceM"]
        if (__distanceM == null) {
          throw IllegalArgumentException("Argument \"distanceM\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"distanceM\" is missing and does not have an android:defaultValue")
      }
      // Reached only after all five keys exist and none is null, so the non-null constructor
      // parameters are satisfied.
      return StoreDetailFragmentArgs(__color, __logo, __title, __storeId, __distanceM)
    }
  }
}

/*
 * Holds the two required string arguments of the subcategories screen and converts them to and
 * from a Bundle or SavedStateHandle under the keys categoryName and dataSrc. Reading fails fast
 * with IllegalArgumentException when either key is absent or holds null.
 */
package cz.welnorex.portmonka.products.subcategories

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SubCategoriesFragmentArgs(
  public val categoryName: String,
  public val dataSrc: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("categoryName", this.categoryName)
    __result.putString("dataSrc", this.dataSrc)
    return __result
  }

  public companion object {
    /**
     * Copies every key of the handle into a Bundle and reuses fromBundle, so the same missing and
     * null checks apply; keys other than the two arguments are ignored.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubCategoriesFragmentArgs =
      fromBundle(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubCategoriesFragmentArgs {
      // Sets the loader the bundle uses when it unparcels its contents.
      bundle.classLoader = SubCategoriesFragmentArgs::class.java.classLoader
      val __categoryName : String?
      if (bundle.containsKey("categoryName")) {
        __categoryName = bundle.getString("categoryName")
        // A present key with a null value gets its own message, distinct from the missing-key case
        // below.
        if (__categoryName == null) {
          throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
      }
      val __dataSrc : String?
      if (bundle.containsKey("dataSrc")) {
        __dataSrc = bundle.getString("dataSrc")
        if (__dataSrc == null) {
          throw IllegalArgumentException("Argument \"dataSrc\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dataSrc\" is missing and does not have an android:defaultValue")
      }
      return SubCategoriesFragmentArgs(__categoryName, __dataSrc)
    }
  }
}

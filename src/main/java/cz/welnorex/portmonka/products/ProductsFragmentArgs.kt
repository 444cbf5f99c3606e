/*
 * Reads the products screen's two navigation arguments, categoryName and dataSrc, from a Bundle or
 * from a SavedStateHandle. A SavedStateHandle is first copied into a Bundle, so both paths share
 * the same checks.
 */
package cz.welnorex.portmonka.products

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProductsFragmentArgs(
  val categoryName: String,
  val dataSrc: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductsFragmentArgs =
      fromBundle(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductsFragmentArgs {
      // Set before any read so that Parcelable values in the bundle can be unmarshalled with this
      // class's loader.
      bundle.classLoader = ProductsFragmentArgs::class.java.classLoader
      // Both arguments are required. A missing key or a key mapped to null throws
      // IllegalArgumentException, so the constructor only gets non-null strings.
      val __categoryName : String?
      if (bundle.containsKey("categoryName")) {
        __categoryName = bundle.getString("categoryName")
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
      return ProductsFragmentArgs(__categoryName, __dataSrc)
    }
  }
}

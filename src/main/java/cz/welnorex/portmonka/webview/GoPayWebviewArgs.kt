/*
 * Typed navigation arguments that carry one required link, stored in a Bundle and read back from
 * it under the key "link".
 */
package cz.welnorex.portmonka.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class GoPayWebviewArgs(
    val link: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("link", this.link)
        return result
    }

    override fun toString(): String = "GoPayWebviewFragmentArgs(link=" + link + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoPayWebviewArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = GoPayWebviewArgs::class.java.classLoader
            // A missing key and a stored null both end in an IllegalArgumentException, so a
            // returned instance always has a non-null link.
            val __link : String? = if (bundle.containsKey("link")) {
                bundle.getString("link")
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            if (__link == null) {
                throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
            }
            return GoPayWebviewArgs(__link)
        }
    }
}

/*
 * Carries the older promotion pager's params through a navigation Bundle under the key "promo";
 * toBundle and fromBundle reverse each other.
 */
package cz.welnorex.portmonka.promos.pager

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.welnorex.portmonka.navigation.PromoPagerParams

/**
 * Arguments of the older promotion pager: the promotion to open (its title and launch type).
 */
data class PromoPagerArgs(val promo: PromoPagerParams) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The cast fails with ClassCastException if the params object is not Parcelable.
        result.putParcelable("promo", this.promo as Parcelable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoPagerArgs {
            // Lets the Bundle find the params class when it unparcels them.
            bundle.classLoader = PromoPagerArgs::class.java.classLoader
            // A missing key and a null value both end in IllegalArgumentException.
            if (!bundle.containsKey("promo")) {
                throw IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue")
            }
            val promo = bundle.getParcelable<PromoPagerParams>("promo")
                ?: throw IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value.")
            return PromoPagerArgs(promo)
        }
    }
}

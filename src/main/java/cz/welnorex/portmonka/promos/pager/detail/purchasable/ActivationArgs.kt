/*
 * Moves the activation outcome into and out of a navigation Bundle under "activation".
 */
package cz.welnorex.portmonka.promos.pager.detail.purchasable

import android.os.Bundle
import androidx.navigation.NavArgs
import cz.welnorex.portmonka.navigation.PromoActivationParams

/**
 * Navigation argument of the activation result sheet: the activation's outcome, stored under
 * "activation".
 */
data class ActivationArgs(val activation: PromoActivationParams) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("activation", activation) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivationArgs {
            // Uses this class's loader so the params class can be found when it is unparcelled.
            bundle.classLoader = ActivationArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException here, while a key holding null throws
            // NullPointerException at the !! below.
            require(bundle.containsKey("activation")) { "Required argument \"activation\" is missing and does not have an android:defaultValue" }
            return ActivationArgs(bundle.getParcelable("activation")!!)
        }
    }
}

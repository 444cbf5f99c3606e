/*
 * Navigation arguments for the leaflets screen, holding a campaignId read from either a Bundle or
 * a SavedStateHandle. Both readers fall back to -1 when the id is absent.
 */
package cz.welnorex.portmonka.leaflets

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LeafletsFragmentArgs(
    val campaignId: Long = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeafletsFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = LeafletsFragmentArgs::class.java.classLoader
            // The containsKey check matters because getLong returns 0 for a missing key, which
            // would otherwise look like a real id.
            return LeafletsFragmentArgs(
                campaignId = if (bundle.containsKey("campaignId")) bundle.getLong("campaignId") else -1
            )
        }

        /**
         * A missing or null entry becomes -1, the same as in fromBundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LeafletsFragmentArgs =
            LeafletsFragmentArgs(campaignId = savedStateHandle.get<Long>("campaignId") ?: -1)
    }
}

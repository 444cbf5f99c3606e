/*
 * Carries the optional promoId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "promoId"; a missing value becomes null.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MapFragmentArgs(
    val promoId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when promoId is null, so fromBundle reads it back as null.
        result.putString("promoId", this.promoId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            val __promoId : String?
            if (bundle.containsKey("promoId")) {
                __promoId = bundle.getString("promoId")
            } else {
                __promoId = null
            }
            return MapFragmentArgs(
                promoId = __promoId
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapFragmentArgs =
            MapFragmentArgs(promoId = savedStateHandle.get<String>("promoId"))
    }
}

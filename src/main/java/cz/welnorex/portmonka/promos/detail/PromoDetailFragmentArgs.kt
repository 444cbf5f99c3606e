/*
 * Carries the promotion id navigation argument for the promo detail screen and converts it to and
 * from a Bundle under the "promotionId" key. fromSavedStateHandle copies every saved entry into a
 * Bundle and hands it to fromBundle, so both entry paths share one default rule.
 */
package cz.welnorex.portmonka.promos.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PromoDetailFragmentArgs(
    val promotionId: String? = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("promotionId", this.promotionId)
        return result
    }

    companion object {
    /**
     * Values keep their original types in the copied Bundle, so getString reads the id as it was
     * saved.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoDetailFragmentArgs =
      fromBundle(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoDetailFragmentArgs {
            bundle.classLoader = PromoDetailFragmentArgs::class.java.classLoader
            val __promotionId : String? 
            __promotionId = if (bundle.containsKey("promotionId")) {
                bundle.getString("promotionId")
            } else {
                "null"
            }
            return PromoDetailFragmentArgs(
                promotionId = __promotionId)
        }
    }
}

package cz.welnorex.portmonka.cards.detail.store

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments the older screens (store search, the card and promotion pagers) give the store detail:
 * the card's name, the store and its distance in metres (-1 when unknown).
 */
data class StoreDetailArgs(val cardName: String, val selectedStoreId: Long, val distance: Float) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardName", this.cardName)
        result.putLong("selectedStoreId", this.selectedStoreId)
        result.putFloat("distance", this.distance)
        return result
    }
}

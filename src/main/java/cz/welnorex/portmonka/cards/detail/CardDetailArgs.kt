/*
 * Moves the card pager's arguments through a navigation Bundle: toBundle writes them under the
 * keys "index" and "id", and fromBundle reads them back under the same keys.
 */
package cz.welnorex.portmonka.cards.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the older card pager: the page it starts on and the card.
 */
data class CardDetailArgs(val index: Int, val id: Long) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("index", this.index)
        result.putLong("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardDetailArgs {
            bundle.classLoader = CardDetailArgs::class.java.classLoader
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // A bundle without "index" starts on CardDetailPagerFragment.INITIAL_PAGE; "id" needs
            // no default because the check above already proved it is present.
            return CardDetailArgs(bundle.getInt("index", CardDetailPagerFragment.INITIAL_PAGE), bundle.getLong("id"))
        }
    }
}

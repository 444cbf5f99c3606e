/*
 * Carries the card pager screen's two required navigation arguments, a title and a card id, under
 * the keys "title" and "cardId". toBundle writes them, and fromBundle or fromSavedStateHandle
 * reads them back. Both readers throw IllegalArgumentException instead of using a default.
 */
package cz.welnorex.portmonka.cards.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CardPagerFragmentArgs(val title: String, val cardId: Long) : NavArgs {

    fun toBundle(): Bundle {
        val outBundle = Bundle()
        outBundle.putString("title", this.title)
        outBundle.putLong("cardId", this.cardId)
        return outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardPagerFragmentArgs {
            // Sets this class's class loader on the bundle before any value is read from it.
            bundle.classLoader = CardPagerFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            } else {
                val title = bundle.getString("title")
                // A title key that is present but holds null gets its own error, separate from the
                // missing-key error above.
                when (title) {
                    null -> throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                    else -> return if (!bundle.containsKey("cardId")) {
                        throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
                    } else {
                        // getLong is reached only after the key is confirmed present, so a missing
                        // card id never turns into 0.
                        val cardId = bundle.getLong("cardId")
                        CardPagerFragmentArgs(title, cardId)
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardPagerFragmentArgs {
            val title = savedStateHandle.get<String>("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null")
            // get returns null for an absent key, and the elvis operator turns that into the
            // error, so a missing title or card id fails here.
            val cardId = savedStateHandle.get<Long>("cardId")
                ?: throw IllegalArgumentException("Required argument \"cardId\" is missing")
            return CardPagerFragmentArgs(title, cardId)
        }
    }
}

/*
 * Moves the barcode dialog's card id through a navigation Bundle under the key "cardId": toBundle
 * writes it and fromBundle reads it back.
 */
package cz.welnorex.portmonka.cards.detail.card.barcode

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the older barcode dialog: the card whose barcode it shows.
 */
data class BarcodeDetailArgs(val cardId: Long) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("cardId", this.cardId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeDetailArgs {
            bundle.classLoader = BarcodeDetailArgs::class.java.classLoader
            // Checked first because Bundle.getLong returns 0 for a missing key, which would
            // otherwise pass silently as a card id.
            if (!bundle.containsKey("cardId")) {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            return BarcodeDetailArgs(bundle.getLong("cardId"))
        }
    }
}

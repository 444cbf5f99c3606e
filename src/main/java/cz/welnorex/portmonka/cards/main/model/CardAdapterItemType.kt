/*
 * Tells which constructor of CardAdapterItem built a row: card or program.
 */
package cz.welnorex.portmonka.cards.main.model

import androidx.annotation.Keep

@Keep
enum class CardAdapterItemType {
    LOYALTY_CARD,
    LOYALTY_PROGRAM
}

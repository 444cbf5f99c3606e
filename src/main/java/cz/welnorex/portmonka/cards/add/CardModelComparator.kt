/*
 * Orders card adapter items by title alone, delegating to whatever string comparator is supplied,
 * such as a locale collator.
 */
package cz.welnorex.portmonka.cards.add

import cz.welnorex.portmonka.cards.main.model.CardAdapterItem

class CardModelComparator(private val comparator: Comparator<in String>) :
    Comparator<CardAdapterItem> {
    override fun compare(o1: CardAdapterItem, o2: CardAdapterItem): Int {
        return comparator.compare(o1.title, o2.title)
    }

}

package listeners

import cards.Card

/** Told when a programme of the membership list is clicked. */
interface CardListener {
    fun onCardClick(card: Card)
}

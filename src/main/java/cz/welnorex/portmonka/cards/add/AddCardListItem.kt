/*
 * Defines the closed set of rows the add-card list shows, each carrying a string key derived from
 * what it holds.
 */
package cz.welnorex.portmonka.cards.add

import cz.welnorex.portmonka.cards.main.model.CardAdapterItem
import shape.ShapeAppearance

/**
 * [key] identifies the item in the card list.
 */
sealed interface AddCardListItem {

    val key: String

    data object SearchItem : AddCardListItem {
        override val key: String = this::class.java.name
    }

    data class SectionTitleItem(
        val section: Section,
        override val key: String = section.name,
    ) : AddCardListItem

    /**
     * The default key joins the card id and the section, so one card listed under two sections
     * gets two distinct keys.
     */
    data class CardItem(
        val card: CardAdapterItem,
        val searchableTitle: String = card.title,
        val shapeAppearance: ShapeAppearance,
        val section: Section,
        override val key: String = "" + card.id + section,
    ) : AddCardListItem

    data object CustomCardItem : AddCardListItem {
        override val key: String = this::class.java.name
    }
}

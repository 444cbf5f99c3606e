/*
 * Turns either a loyalty program with its seller, or a loyalty card paired with its program, into
 * one flat row model tagged with a CardAdapterItemType. Both secondary constructors set
 * isDraggable to false and put the program id into loyaltyProgram.
 */
package cz.welnorex.portmonka.cards.main.model

import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair as CardItem
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import cz.welnorex.portmonka.data.seller.SellerDataEntity

data class CardAdapterItem(
    val id: Long,
    val title: String,
    val img: String?,
    val guaranteed: Boolean,
    val color: String?,
    val type: CardAdapterItemType,
    val sellerId: Long?,
    val loyaltyProgram: Long?,
    val isDraggable: Boolean = false
) {

    /**
     * For a program, id and loyaltyProgram both hold the program's own id, while the image and
     * color come from the seller.
     */
    constructor(loyaltyProgram: LoyaltyProgramEntity, seller: SellerDataEntity) : this(
        id = loyaltyProgram.id,
        title = loyaltyProgram.name,
        img = seller.logo,
        guaranteed = loyaltyProgram.guaranteed,
        color = seller.color,
        type = CardAdapterItemType.LOYALTY_PROGRAM,
        sellerId = loyaltyProgram.sellerId,
        loyaltyProgram = loyaltyProgram.id,
        isDraggable = false
    )

    /**
     * When the card has no program attached, guaranteed falls back to false and sellerId to null.
     * The card's own loyaltyProgramId is still copied, so it may be set even when sellerId is
     * null.
     */
    constructor(loyaltyCard: CardItem) : this(
        id = loyaltyCard.loyaltyCard.id,
        title = loyaltyCard.loyaltyCard.name,
        img = loyaltyCard.resolveLogo(),
        guaranteed = loyaltyCard.loyaltyProgram?.loyaltyProgram?.guaranteed ?: false,
        color = loyaltyCard.loyaltyCard.color,
        type = CardAdapterItemType.LOYALTY_CARD,
        sellerId = loyaltyCard.loyaltyProgram?.loyaltyProgram?.sellerId ,
        loyaltyProgram = loyaltyCard.loyaltyCard.loyaltyProgramId,
        isDraggable = false
    )

    // Debug output uses the short "Card" name.
    override fun toString(): String =
        "Card(id=$id, title=$title, img=$img, guaranteed=$guaranteed, color=$color, type=$type, " +
            "sellerId=$sellerId, loyaltyProgram=$loyaltyProgram, isDraggable=$isDraggable)"
}

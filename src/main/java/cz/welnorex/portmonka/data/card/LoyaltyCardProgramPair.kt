/*
 * Pairs a stored card with its optional program and seller, and picks display values from them.
 */
package cz.welnorex.portmonka.data.card

data class LoyaltyCardProgramPair(
    val loyaltyCard: LoyaltyCardEntity,
    val loyaltyProgram: LoyaltyProgramWithSeller?,
) {
    fun resolveColor(): String? {
        // The seller color wins when present, and the card's own color is the fallback.
        return loyaltyProgram?.seller?.color ?: loyaltyCard.color
    }

    fun resolveLogo(): String? {
        // An empty cover string counts as absent, so the seller logo is used instead.
        val cardCover = loyaltyCard.logoCover?.takeIf { it.length > 0 }
        return cardCover ?: loyaltyProgram?.seller?.logo
    }

    val hasIcon: Boolean
        get() = loyaltyCard.iconCode != null
}

/*
 * Function object that turns a network LoyaltyCard into a LoyaltyCardEntity tagged with the fixed
 * user id.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.model.card.LoyaltyCard

class LoyaltyCardEntityMapper(private val userId: Long) : (LoyaltyCard) -> LoyaltyCardEntity {
    override fun invoke(it: LoyaltyCard): LoyaltyCardEntity = LoyaltyCardEntity(loyaltyCard = it, userId = userId)
}

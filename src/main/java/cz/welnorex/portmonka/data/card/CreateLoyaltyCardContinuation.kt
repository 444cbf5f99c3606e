/*
 * Builds a local loyalty-card row from a card model returned by the network layer and inserts it
 * through the DAO under the given user. Fields are copied one to one, except two: the code type is
 * converted with fromApiKey, and the usage counter starts at zero.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.model.card.LoyaltyCard

internal class CreateLoyaltyCardContinuation(
    private val loyaltyCard: LoyaltyCard,
    private val userId: Long,
    private val cardDao: LoyaltyDao,
) {
    fun invokeSuspend() {
        // usedCount is always written as 0 rather than read from loyaltyCard. How an existing row
        // with the same id is handled depends on how insertCard is declared in LoyaltyDao.
        cardDao.insertCard(
            LoyaltyCardEntity(
                id = loyaltyCard.id,
                uuid = loyaltyCard.uuid,
                userId = userId,
                loyaltyProgramId = loyaltyCard.loyaltyProgramId,
                name = loyaltyCard.name,
                description = loyaltyCard.description,
                number = loyaltyCard.number,
                code = loyaltyCard.code,
                codeType = fromApiKey(loyaltyCard.codeType),
                logoFront = loyaltyCard.logoFront,
                logoBack = loyaltyCard.logoBack,
                logoCover = loyaltyCard.logoCover,
                counter = loyaltyCard.counter,
                createdAt = loyaltyCard.createdAt,
                updatedAt = loyaltyCard.updatedAt,
                color = loyaltyCard.color,
                iconColor = loyaltyCard.iconColor,
                iconCode = loyaltyCard.iconCode,
                usedCount = 0,
                nameEnabled = loyaltyCard.nameEnabled,
            ),
        )
    }
}

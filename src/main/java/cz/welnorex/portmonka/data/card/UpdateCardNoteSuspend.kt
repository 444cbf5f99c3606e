/*
 * Sends a whole CreateLoyaltyCardRequest to cardApi.updateLoyaltyCard for one card id. It reads
 * the repository's country code on every call and returns the raw Retrofit response, which may be
 * null.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest

class UpdateCardNoteSuspend(
    private val cardRepository: CardRepositoryImpl,
    private val cardId: Long,
    private val requestBody: CreateLoyaltyCardRequest,
) {
    suspend operator fun invoke(): retrofit2.Response<Unit>? {
        return cardRepository.cardApi.updateLoyaltyCard(
            cardRepository.fetchCountryCode(),
            cardId,
            requestBody
        )
    }
}

/*
 * Requests loyalty cards from the card API, sending the hash of the stored cards and the fetched
 * country code.
 */
package cz.welnorex.portmonka.data.card

class LoyaltyCardUpdateRequest(private val repository: CardRepositoryImpl) {
    suspend fun invoke(): Any? {
        return repository.cardApi.getLoyaltyCards(
            repository.cardDao.getCardsHash(),
            repository.fetchCountryCode()
        )
    }
}

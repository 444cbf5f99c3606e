/*
 * Syncs loyalty programs and then loyalty cards, writing each to storage only when its content
 * changed. Any error is returned as a ValueHolder message instead of writing anything; otherwise
 * Synchronised is returned.
 */
package cz.welnorex.portmonka.data.card

import cz.welnorex.portmonka.data.general.SyncState
import cz.welnorex.portmonka.data.general.Synchronised
import cz.welnorex.portmonka.data.general.ValueHolder
import kotlinx.coroutines.withContext

suspend fun CardRepositoryImpl.syncProgramsAndLoyaltyCardsSuspend(): SyncState<String> {
    // loyalty programs are synced first, then the loyalty cards
    val cardNumber = fetchCountryCode()
    val loyaltyProgramsResponse = withContext(dispatcher) { syncLoyaltyProgramAndImages(cardNumber) }
    val loyaltyCardsResponse = fetchLoyaltyCards()

    // If either call failed, neither result is saved. When both fail, the messages are joined with
    // a semicolon, so "a" and "b" become "a;b".
    if (loyaltyCardsResponse is ErrorResult || loyaltyProgramsResponse is ErrorResult) {
        if (loyaltyProgramsResponse is ErrorResult && loyaltyCardsResponse is ErrorResult) {
            return ValueHolder("${loyaltyProgramsResponse.errorMessage};${loyaltyCardsResponse.errorMessage}")
        }
        if (loyaltyProgramsResponse is ErrorResult) {
            return ValueHolder(loyaltyProgramsResponse.errorMessage.toString())
        }
        if (loyaltyCardsResponse is ErrorResult) {
            return ValueHolder(loyaltyCardsResponse.errorMessage.toString())
        }
        return ValueHolder("failed to sync cards")
    }

    // Only ContentChanged results are written, so unchanged results cause no database work.
    if (loyaltyProgramsResponse is ContentChanged) {
        // Programs are saved on the database dispatcher before the cards are saved.
        withContext(databaseDispatcher) { syncCards(loyaltyProgramsResponse.value, loyaltyProgramsResponse.contentHash) }
    }

    if (loyaltyCardsResponse is ContentChanged) {
        saveLoyaltyCards(loyaltyCardsResponse.value, loyaltyCardsResponse.contentHash)
    }
    return Synchronised
}

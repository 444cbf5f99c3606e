/*
 * Loads the country's loyalty programs from the DAO; the constructor flag picks either the
 * programs enabled before the current moment or the full sorted list.
 */
package cz.welnorex.portmonka.data.card

import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.ZonedDateTime

class LoyaltyProgramsLoader(
    private val onlyValidCampaigns: Boolean,
    private val repository: CardRepositoryImpl
) {
    suspend fun invoke(scope: CoroutineScope): List<LoyaltyProgramEntity>? {
        return try {
            if (onlyValidCampaigns) {
                repository.cardDao.getCountryProgramsEnabledBefore(ZonedDateTime.now())
            } else {
                repository.cardDao.getCountryProgramsSorted()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

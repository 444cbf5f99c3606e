/*
 * Reloads only the user promotions on the repository's dispatcher. A non-null result is stored
 * through updateUserPromotions and gives true; null gives false.
 */
package cz.welnorex.portmonka.data.promo

import kotlinx.coroutines.withContext

internal suspend fun PromotionRepositoryImpl.syncUserPromotions(): Boolean {
    val userPromotions = withContext(dispatcher) {
        UserPromotionsLoader(this@syncUserPromotions).load()
    }

    return if (userPromotions != null) {
        withContext(dispatcher) { updateUserPromotions(userPromotions) }
        true
    } else {
        false
    }
}

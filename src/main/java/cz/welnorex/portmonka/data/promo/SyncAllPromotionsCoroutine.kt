/*
 * Fetches general and user promotions together and stores the user promotions once both fetches
 * succeed. Both loaders start before either is awaited, so the two requests overlap. Each loader
 * still runs on the repository's dispatcher.
 */
package cz.welnorex.portmonka.data.promo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun PromotionRepositoryImpl.syncAllPromotions(): Boolean = coroutineScope {
    // Launch both requests before awaiting either of them
    val promotionsDeffered = async(Dispatchers.Default) {
        withContext(dispatcher) {
            PromotionsLoader(this@syncAllPromotions).load()
        }
    }
    val userPromotionsDeffered = async(Dispatchers.Default) {
        withContext(dispatcher) {
            UserPromotionsLoader(this@syncAllPromotions).load()
        }
    }

    // Now wait for both responses
    val allPromotions = promotionsDeffered.await()
    val userPromotions = userPromotionsDeffered.await()

    // A null from either loader means that load failed. In that case nothing is stored and false
    // is returned. The general list only decides success here.
    if (allPromotions != null && userPromotions != null) {
        withContext(dispatcher) { updateUserPromotions(userPromotions) }
        true
    } else {
        false
    }
}

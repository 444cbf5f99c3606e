/*
 * Sends an analytics event named after the promotion's title when the paying user is anonymous;
 * for other users, or an untitled promotion, it does nothing.
 */
package cz.welnorex.portmonka.promos.detail

import app.analytics4.AnalyticsEvents
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.net.model.login.GrantType

class HandlePaymentSuccess(
    private val viewModel: PromoDetailVM,
    private val promotion: PromotionEntity
) {
    suspend operator fun invoke() {
        val user = viewModel.userRepository.getUser()
        if (user.grantType == GrantType.ANONYMOUS) {
            promotion.title?.let {
                viewModel.logEvent(
                    AnalyticsEvents.titleBundle(it),
                    "promo_purchase_anonym"
                )
            }
        }

    }
}

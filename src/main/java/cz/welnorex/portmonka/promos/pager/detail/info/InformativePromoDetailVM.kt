/*
 * Fills the informative promotion detail: once a promotion entity is loaded, its promo code,
 * action URI and action title are copied into live data for the screen.
 */
package cz.welnorex.portmonka.promos.pager.detail.info

import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.promos.pager.detail.base.BasePromoDetailTemplateVM

class InformativePromoDetailVM(promotionRepository: PromotionRepository) :
    BasePromoDetailTemplateVM(promotionRepository) {

    override suspend fun onPromotionMembersInitialized(entity: PromotionEntity) {
        with(entity) {
            promoCodeLiveData.value = promoCode
            actionUriLiveData.value = actionUri
            actionTitleLiveData.value = actionTitle
        }
    }
}

/*
 * Fills the promotion detail screen from the user's own copy of a promotion. Once the base
 * template has initialized the promotion, it loads the user promotion by the same id and shows its
 * description and code. The getters then serve that code and its type. A pending order hides the
 * action and fires a one-shot processing dialog instead.
 */
package cz.welnorex.portmonka.promos.pager.detail.userpromo

import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.UserPromotionEntity
import cz.welnorex.portmonka.net.model.promotion.OrderState
import cz.welnorex.portmonka.promos.pager.detail.base.BasePromoDetailTemplateVM
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.data.promo.PromotionRepository

class UserPromotionDetailVM(promotionRepository: PromotionRepository) : BasePromoDetailTemplateVM(promotionRepository) {
    override val shouldUpdatePromotionsUponEntering: Boolean = true

    val showPromoProcessingDialog = SingleLiveEvent<Any>()

    private var userPromotion: UserPromotionEntity? = null

    init {
        showSuccess.postValue(false)
    }

    override suspend fun onPromotionMembersInitialized(entity: PromotionEntity) {
        // The lookup uses the base class's promotionId, not the entity argument. When it returns
        // null, the description and code are left untouched.
        userPromotion = promotionRepository.getUserPromotion(promotionId)
        userPromotion?.let { userPromotion ->

            updateDescription(userPromotion.description)

            // the code is shown as text only when it has no code type
            codeData.value = if (userPromotion.codeType.isNullOrEmpty()) userPromotion.code else null
            onCodeUpdated()
        }

        // This is also false when no user promotion exists, so the entity's action is then shown.
        if (userPromotion?.order?.state == OrderState.PENDING) {
            showPromoProcessingDialog.value = Any()
            actionUriData.value = null
            actionTitleData.value = null
        } else {
            actionUriData.value = entity.actionUri
            actionTitleData.value = entity.actionTitle
        }
    }

    /**
     * Returns null until onPromotionMembersInitialized has loaded the user promotion.
     */
    override fun getPromoCode(): String? = userPromotion?.code

    override fun getPromoCodeType(): String? = userPromotion?.codeType
}

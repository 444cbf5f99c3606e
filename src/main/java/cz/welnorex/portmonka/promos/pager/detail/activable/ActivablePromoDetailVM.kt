/*
 * Backs the detail screen of a promotion the user can activate, publishing ownership, code,
 * description and title through LiveData. Once the base class calls onPromotionMembersInitialized,
 * the user's promotion record is cached and drives code() and codeType(). checkActivation reloads
 * the repository and picks the error or success action. An event stream collected from init runs
 * the error action on every emission after the first.
 */
package cz.welnorex.portmonka.promos.pager.detail.activable

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.promo.PromotionEntity
import cz.welnorex.portmonka.data.promo.UserPromotionEntity
import cz.welnorex.portmonka.promos.pager.detail.base.BasePromoDetailTemplateVM
import event.EventRepository
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import activation.ShowActivationErrorAction
import activation.ShowActivationSuccessAction

internal class ActivablePromoDetailVM(
    promotionRepository: PromotionRepository,
    private val eventRepository: EventRepository
) : BasePromoDetailTemplateVM(
    promotionRepository = promotionRepository
) {
    /**
     * Null until onPromotionMembersInitialized runs, and also null when the user holds no such
     * promotion, so code() and codeType() return null then.
     */
    private var userPromotion: UserPromotionEntity? = null
    val inProcess = MutableLiveData<Boolean>(false)
    val isOwnedLiveData = MutableLiveData<Boolean>()
    val goToUserPromoEvent: SingleLiveEvent<Uri?> = SingleLiveEvent<Uri?>()
    val promotionTitleLiveData: MutableLiveData<String?> = MutableLiveData<String?>()

    init {
        viewModelScope.launch {
            // the first emission is skipped
            eventRepository.getEvents()
                .drop(1)
                .collect {
                // Each later event starts its own coroutine, so the collector is never held up,
                // and passes null as the user promotion.
                viewModelScope.launch { ShowActivationErrorAction(null, this@ActivablePromoDetailVM) }
            }
        }
    }

    suspend fun getActivatedUserPromo(): UserPromotionEntity? {
        // Loads the repository first, whereas onPromotionMembersInitialized reads the user
        // promotion without this call.
        promotionRepository.ensureLoaded()
        return promotionRepository.getUserPromotion(promotionId())
    }

    override suspend fun onPromotionMembersInitialized(promotion: PromotionEntity) {
        userPromotion = promotionRepository.getUserPromotion(promotionId())
        isOwnedLiveData.value = userPromotion != null

        setOwnership(promotion, userPromotion != null)
        userPromotion?.let { userPromo ->
            showDescription(userPromo.description)
            // The code is shown only when codeType is null or empty; with codeType "" the code is
            // shown, and with any non-empty codeType it is null.
            codeLiveData().value =
                if (userPromo.codeType.isNullOrEmpty()) userPromo.code else null
            refreshCodeState()
            progressLiveData().postValue(false)
        }

        promotionTitleLiveData.value = promotion.title
    }

    override fun codeType(): String? {
        return userPromotion?.codeType
    }

    override fun code(): String? {
        return userPromotion?.code
    }

    companion object {
        suspend fun checkActivation(vm: ActivablePromoDetailVM) {
            val userPromotion = vm.getActivatedUserPromo()
            // An activated promotion with resolvedAt set takes the error path and clears
            // inProcess; the success path leaves inProcess as it was.
            if (userPromotion?.resolvedAt != null) {
                vm.viewModelScope.launch { ShowActivationErrorAction(userPromotion, vm) }
                vm.inProcess.value = false
            } else {
                vm.viewModelScope.launch { ShowActivationSuccessAction(vm) }
            }
        }
    }
}

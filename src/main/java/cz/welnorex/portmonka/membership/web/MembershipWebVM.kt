/*
 * Looks up a loyalty programme, publishes its registration URI, and on a call-to-action click logs
 * analytics and emits that URI as a one-off navigation event.
 */
package cz.welnorex.portmonka.membership.web

import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import app.analytics.SingleLiveEvent
import app.analytics4.AnalyticsEvents as Analytics
import androidx.lifecycle.MutableLiveData
import cz.welnorex.portmonka.data.card.CardDao as CardRepository

class MembershipWebVM(
    private val cardRepository: CardRepository
) : BaseVM() {

    private lateinit var loyaltyProgram: LoyaltyProgramEntity

    val goToWebLiveEvent = SingleLiveEvent<String>()

    /** The programme's sign-up page, once loadWebUrl has found the programme. */
    val webUrl = MutableLiveData<String>()

    suspend fun loadWebUrl(membershipId: Long) {
        // If no programme is found, this returns early and leaves loyaltyProgram unset, so a later
        // click throws.
        loyaltyProgram = cardRepository.getLoyaltyProgram(membershipId) ?: return
        // postValue is used because this suspend call may run off the main thread.
        webUrl.postValue(loyaltyProgram.uriRegistration)
    }

    fun onMembershipCtaClicked() {
        val uri = loyaltyProgram.uriRegistration

        trackEvent(
            "membership_detail_cta_clicked",
            Analytics.nameBundle(loyaltyProgram.name)
        )

        goToWebLiveEvent.value = uri
    }
}

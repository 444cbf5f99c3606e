package cz.welnorex.portmonka.membership.web

import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.LoyaltyProgramEntity
import app.analytics.SingleLiveEvent
import app.analytics4.AnalyticsEvents as Analytics
import u8.CardRepository

class MembershipWebVM(
    private val cardRepository: CardRepository
) : BaseVM() {

    /**
     * Must be assigned before onMembershipCtaClicked runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loyaltyProgram: LoyaltyProgramEntity

    val goToWebLiveEvent = SingleLiveEvent<String>()

    fun onMembershipCtaClicked() {
        val uri = loyaltyProgram.uriRegistration

        trackEvent(
            "membership_detail_cta_clicked",
            Analytics.params(loyaltyProgram.name)
        )

        goToWebLiveEvent.value = uri
    }
}

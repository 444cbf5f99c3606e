package cz.welnorex.portmonka.promos

import cz.welnorex.portmonka.account.AccountTestSupport
import androidx.lifecycle.SavedStateHandle
import cz.welnorex.portmonka.promos.detail.ButtonClickHandler
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.promos.PromosKoin.await
import cz.welnorex.portmonka.promos.PromosKoin.get
import cz.welnorex.portmonka.promos.detail.PromoDetailVM
import cz.welnorex.portmonka.promos.detail.PromoNextStep
import cz.welnorex.portmonka.promos.detail.WebReturnResultHandler
import cz.welnorex.portmonka.promos.detail.component.ActivationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promo detail: stores, a free coupon, a code for an activation code, buying through GoPay. */
@RunWith(RobolectricTestRunner::class)
class PromoDetailTest {
    /** The detail of a promotion as the promotions tab opens it (the list stored first). */
    private fun open(id: Long, anonymous: Boolean = false): PromoDetailVM {
        PromosKoin.start(anonymous)
        runBlocking(Dispatchers.IO) { get<PromotionRepository>().getPromotions() }
        val vm = PromoDetailVM(get(), get(), get(), SavedStateHandle(mapOf("promotionId" to id.toString())), get())
        await { vm.uiState.value.promotion != null && !vm.uiState.value.loadingVisible }
        return vm
    }

    private fun PromoDetailVM.state() = uiState.value

    @After
    fun tearDown() = PromosKoin.stop()

    @Test
    fun showsTheStoresAndOpensStoreAndMap() {
        val vm = open(301)
        await { vm.state().stores.isNotEmpty() }
        assertEquals(listOf("Zelený košík Anděl", "Zelený košík Brno"), vm.state().stores.map { it.name })
        assertEquals("Zelený košík", vm.state().seller!!.name)
        vm.openStore(vm.state().stores[1])
        await { vm.state().navigateTo != null }
        assertEquals(R.id.storeDetailFragment, (vm.state().navigateTo as NavAction.Action).resId)
        vm.clearNavigation()
        vm.openMap()
        await { (vm.state().navigateTo as? NavAction.Action)?.resId == R.id.mapFragment }
    }

    @Test
    fun activatingACouponInStockGetsItsCode() {
        val vm = open(302)
        await { vm.state().activable }
        ButtonClickHandler(vm)(PromoNextStep.ToActivate)
        await { vm.state().userPromotion?.code == "MLYN-0001" }
    }

    @Test
    fun anActivationCodeGetsTheCoupon() {
        val vm = open(304)
        vm.handleIntent(PromoNextStep.ToCodePurchase)
        await { vm.state().codeEnterRequested }
        vm.activateWithCode("NOT-IT")
        await { vm.state().codeActivationState == ActivationState.ERROR }
        vm.clearCodeActivationState()
        vm.activateWithCode("LETO25")
        await { vm.state().codeActivationState == ActivationState.SUCCESS }
        assertEquals("DROGA-LETO", vm.state().userPromotion?.code)
    }

    @Test
    fun aCouponIsPaidOnTheGoPayPageBeforeItsCodeComes() {
        val vm = open(303)
        vm.handleIntent(PromoNextStep.ToPayPurchase)
        await { vm.state().navigateTo != null }
        val action = vm.state().navigateTo as NavAction.Action
        assertEquals(R.id.goPayWebviewFragment, action.resId)
        assertTrue(action.navArgs!!.getString("link")!!.contains("/gopay/pay/"))

        // Back from the page unpaid: the order is there, its code is not.
        runBlocking { WebReturnResultHandler(vm).invoke(true) }
        await { vm.state().userPromotion?.order != null }
        assertNull(vm.state().userPromotion?.code)
        assertNull(vm.state().codeActivationState)

        AccountTestSupport.backend("setOrderPaid", vm.state().userPromotion!!.order!!.id)
        runBlocking { WebReturnResultHandler(vm).invoke(true) }
        await { vm.state().codeActivationState == ActivationState.SUCCESS && vm.state().userPromotion?.code != null }
        assertEquals("SPORT-A1", vm.state().userPromotion?.code)
    }

    @Test
    fun anAnonymousUserCanNeitherBuyNorAskForACode() {
        val vm = open(303, anonymous = true)
        vm.handleIntent(PromoNextStep.ToPayPurchase)
        await { vm.state().showAnonPurchaseError }
        vm.hideAnonPurchaseError()
        vm.handleIntent(PromoNextStep.ToCodePurchase)
        await { vm.state().showAnonPurchaseError }
        assertNull(vm.state().navigateTo)
        assertTrue(!vm.state().codeEnterRequested)
    }

    @Test
    fun sharingMakesAPromotionLink() {
        val vm = open(302)
        vm.sharePromotion()
        await { vm.state().shareData != null }
        var url: String? = null
        val share = vm.state().shareData!!.shareData
        share.branchShareData.generateShortUrl(androidx.test.core.app.ApplicationProvider.getApplicationContext(), share.linkProperties) { u, _ -> url = u }
        await { url != null }
        assertTrue(url!!.contains("type=PROMOTION") && url!!.contains("promo_id=302"))
    }
}

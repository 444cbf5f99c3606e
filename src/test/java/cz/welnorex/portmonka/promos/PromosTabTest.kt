package cz.welnorex.portmonka.promos

import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.promos.PromosKoin.await
import cz.welnorex.portmonka.promos.PromosKoin.get
import cz.welnorex.portmonka.promos.detail.PromoCodeError
import cz.welnorex.portmonka.promos.main.PromoClickedFunction
import cz.welnorex.portmonka.promos.main.PromosVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promotions tab: the list from the backend, its segment filter, unlocking a promotion with a promo code. */
@RunWith(RobolectricTestRunner::class)
class PromosTabTest {
    @Before
    fun setUp() = PromosKoin.start()

    @After
    fun tearDown() = PromosKoin.stop()

    private fun PromosVM.ids() = uiState.value.promos.map { it.id }.toSet()

    private fun loaded(): PromosVM = PromosVM(get(), get()).also { vm ->
        await { vm.uiState.value.promos.isNotEmpty() && !vm.uiState.value.loadingVisible && vm.uiState.value.segments.size > 2 }
    }

    @Test
    fun theRunningPromotionsOfTheCountryTheSegmentFilterAndOpeningOne() {
        val vm = loaded()
        assertEquals(setOf(301L, 302L, 303L, 304L), vm.ids())
        assertEquals(listOf(null, null, "Potraviny", "Drogerie", "Sport"), vm.uiState.value.segments.map { it.text })
        vm.onFilterSegmentClicked(vm.uiState.value.segments.first { it.text == "Sport" })
        await { vm.ids() == setOf(303L) }
        vm.onFilterSegmentClicked(vm.uiState.value.segments[1])
        await { vm.uiState.value.segments[1].isSelected }
        assertEquals(emptySet<Long>(), vm.ids())

        vm.onFilterSegmentClicked(vm.uiState.value.segments[0])
        await { vm.ids().size == 4 }
        PromoClickedFunction(vm)(vm.uiState.value.promos.first { it.id == 302L })
        await { vm.uiState.value.navigateTo != null }
        val action = vm.uiState.value.navigateTo as NavAction.Action
        assertEquals(R.id.promoDetailFragment, action.resId)
        assertEquals("302", action.navArgs!!.getString("promotionId"))
    }

    @Test
    fun aPromoCodeUnlocksItsPromotion() {
        val vm = loaded()
        vm.checkPromoCode("NOT-IT")
        await { vm.promoCodeError.value != null }
        assertEquals(PromoCodeError.BackendError("The code is not valid."), vm.promoCodeError.value)
        vm.checkPromoCode("leto25")
        vm.onFilterSegmentClicked(vm.uiState.value.segments[1])
        await { vm.ids() == setOf(304L) }
        assertEquals("Letní sleva 25 %", vm.uiState.value.promos.single().title)
    }
}

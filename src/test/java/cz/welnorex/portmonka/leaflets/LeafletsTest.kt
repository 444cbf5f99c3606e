package cz.welnorex.portmonka.leaflets

import analytics2.AnalyticsLogger
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.base.AuthenticationDelegateImpl
import cz.welnorex.portmonka.data.leaflets.LeafletsRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.promos.PromosKoin
import cz.welnorex.portmonka.leaflets.detail.LeafletDetailVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules under the leaflets tab's jobs (LeafletsTabTest runs them from the start) against the backend stand-in's
 * catalogue (seed.json: campaigns 501 and 502 in CZ, 601 and 602 in SK), through the data modules' LeafletsRepository
 * and the leaflets view models: the user's country's campaigns, a deep link's campaign, the pages' order.
 */
@RunWith(RobolectricTestRunner::class)
class LeafletsTest {

    private val logger = object : AnalyticsLogger {
        override fun logEvent(bundle: android.os.Bundle?, tag: String, analyticsProviders: List<app.analytics.AnalyticsDestination>) = Unit
    }

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        PromosKoin.start()
        // The tab has stored the campaigns before a campaign or a leaflet opens.
        get<LeafletsRepository>(LeafletsRepository::class.java).getCampaigns()
        Unit
    }

    @After
    fun tearDown() {
        get<PortmonkaDatabase>(PortmonkaDatabase::class.java).close()
        stopKoin()
    }

    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(20)
        }
        throw AssertionError("timed out, last value ${read()}")
    }

    private fun tab(args: SavedStateHandle) = DeeplinkViewModel(
        get(LeafletsRepository::class.java), AuthenticationDelegateImpl(get(UserRepository::class.java)), args, logger
    )

    @Test
    fun tabShowsTheCampaignsOfTheUsersCountry() {
        val vm = tab(SavedStateHandle())
        val state = await({ vm.uiState.value }) { !it.loadingVisible }
        assertEquals(listOf(501L, 502L), state.leafletList.map { it.id })
        assertEquals(false, state.showDownloadLeafletError)
    }

    @Test
    fun deepLinkOpensItsCampaign() {
        val vm = tab(SavedStateHandle(mapOf("campaignId" to 502L)))
        val action = await({ vm.uiState.value.navigateTo }) { it != null } as NavAction.Action
        assertEquals(R.id.action_leafletsFragment_to_leafletCampaignFragment, action.resId)
        assertEquals(502L, action.navArgs!!.getLong("campaignId"))
        assertTrue(action.navArgs!!.getBoolean("showRegions"))
    }

    @Test
    fun leafletReaderShowsThePagesInOrder() {
        val vm = LeafletDetailVM(
            get(LeafletsRepository::class.java), logger,
            SavedStateHandle(mapOf("campaignId" to 501L, "leafletId" to 5011L)),
        )
        val state = await({ vm.uiState.value }) { !it.loadingVisible }
        assertEquals("Týdenní leták", state.leafletsData.leafletName)
        assertEquals(listOf(1, 2, 3, 4), state.leafletPages.map { it.pageNumber })
    }
}

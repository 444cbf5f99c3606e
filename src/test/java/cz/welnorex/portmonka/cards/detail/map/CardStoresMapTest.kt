package cz.welnorex.portmonka.cards.detail.map

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analytics.NavAction
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.composeHostRules
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.composables.MapScreenContent
import cz.welnorex.portmonka.cards.detail.store.StoreDetailFragmentArgs
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.promos.PromosKoin
import cz.welnorex.portmonka.promos.PromosKoin.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * C17: the card detail's stores tab shows the seller's stores from the backend, nearest to the user first, as map
 * markers and in the sheet's list; tapping one opens its store detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CardStoresMapTest.ShadowLocationServices::class])
class CardStoresMapTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = composeHostRules(compose)

    @Before
    fun setUp() {
        PromosKoin.start()
        // AppModules' definition of the map's view model (CardMapViewModelFactory), over the test's data modules.
        loadKoinModules(module { viewModel { MapVM(get(), get(), get(), get()) } })
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The user stands in Brno.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 49.195; longitude = 16.608 })
    }

    @After
    fun tearDown() {
        Thread.sleep(500)  // lets database calls already running on IO return
        PromosKoin.stop()
    }

    @Test
    fun storesTabShowsTheSellersStoresNearestFirstAndOpensOne() {
        val cardId = runBlocking(Dispatchers.IO) {
            val cards = get<CardDao>()
            cards.createLoyaltyCard(CreateLoyaltyCardRequest("Košík Klub", "8591234567890", "8591234567890", "ean13", loyaltyProgramId = 11))
            cards.syncCards()
            cards.observeAllCards().first().single().loyaltyCard.id
        }
        val navigated = mutableListOf<NavAction>()
        val navigator = object : Navigator { override fun navigate(action: NavAction) { navigated += action } }
        compose.setContent { MapScreenContent(navigator, CardPagerUiState(cardId = cardId))() }

        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Zelený košík Anděl").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, compose.onAllNodesWithContentDescription("Zelený košík Brno").fetchSemanticsNodes().size)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Zelený košík Brno").fetchSemanticsNodes().isNotEmpty() }
        val brno = compose.onNodeWithText("Zelený košík Brno").fetchSemanticsNode().boundsInRoot.top
        val andel = compose.onNodeWithText("Zelený košík Anděl").fetchSemanticsNode().boundsInRoot.top
        assertTrue("nearest first", brno < andel)

        compose.onNodeWithText("Zelený košík Brno").performClick()
        compose.waitUntil(10_000) { navigated.isNotEmpty() }
        val action = navigated.single() as NavAction.Action
        assertEquals(R.id.storeDetailFragment, action.resId)
        val args = StoreDetailFragmentArgs.fromBundle(action.navArgs!!)
        assertEquals(102L, args.storeId)
        assertTrue(args.distanceM in 0f..1000f)
    }

    /**
     * Play services' fused location provider needs the Play services app, which is not here: its client answers the
     * current location with the device's last known one, which the test sets on Robolectric's LocationManager.
     */
    @Implements(LocationServices::class)
    class ShadowLocationServices {
        companion object {
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
                Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                    check(method.name == "getCurrentLocation") { method.name }
                    Tasks.forResult(context.getSystemService(LocationManager::class.java)!!.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                } as FusedLocationProviderClient
        }
    }
}

/*
 * Checks the app's HTTP clients as Koin wires them against the local test backend. It covers
 * password and anonymous login, the bearer token on later calls, refreshing an expired token, the
 * 401 path and the catalogue calls the tabs make. setUp replaces the App's Koin with one built
 * from the data, repository and analytics modules plus networkClientModule. It then waits for the
 * new database's seed rows before any test logs in. Tests take the API interfaces straight from
 * Koin and switch the backend's token expiry with backend("expireTokens", …) to send the
 * authenticator down each branch.
 */
package cz.welnorex.portmonka.net

import cz.welnorex.portmonka.account.AccountTestSupport.backend
import android.app.Application
import analytics2.analyticsModule
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.core.AuthHeaderInterceptor
import cz.welnorex.portmonka.core.ConnectionCloseInterceptor
import cz.welnorex.portmonka.core.TokenAuthenticator
import cz.welnorex.portmonka.core.UnauthorizedInterceptor
import cz.welnorex.portmonka.data.dataModules
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.news.NewsRepository
import cz.welnorex.portmonka.data.repositoryModule
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.client.LeafletApi
import cz.welnorex.portmonka.net.client.LoyaltyCardApi
import cz.welnorex.portmonka.net.client.PromotionApi
import cz.welnorex.portmonka.net.client.UserApi
import cz.welnorex.portmonka.net.model.card.Store
import cz.welnorex.portmonka.passes.model.api.UserAgentInterceptor
import com.squareup.moshi.Moshi
import events.UnauthorizedEventDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's network clients as Koin builds them, against the backend stand-in: login, bearer token
 * and the 401 handling (jobs.md L9), and the catalogue the tabs load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkClientsTest {

    // AppModules' viewModelModule defines these the same way (its four core factories and
    // NetworkClientFactory), but it compiles only together with every screen.
    private val networkClientModule = module {
        // All seven constructor arguments are resolved from Koin.
        single { TokenAuthenticator(get(), get(), get(), get(), get(), get(), get()) }
        single { UnauthorizedInterceptor(get(), get()) }
        single { AuthHeaderInterceptor(get()) }
        single { ConnectionCloseInterceptor() }
        // The client starts from the OkHttpClient.Builder that the data modules provide, so that
        // builder's settings are kept and these are added on top.
        single {
            val authenticator = get<TokenAuthenticator>()
            get<OkHttpClient.Builder>().apply {
                // OkHttp calls the authenticator on a 401 response and retries with the request it
                // returns, if it returns one.
                authenticator(authenticator)
                addInterceptor(UserAgentInterceptor(get()))
                // Network interceptors run after OkHttp's retry and follow-up handling, so the
                // header lands on every request actually sent, including one retried after a
                // refresh.
                addNetworkInterceptor(get<AuthHeaderInterceptor>())
                addNetworkInterceptor(get<ConnectionCloseInterceptor>())
            }.build()
        }
    }

    private lateinit var koin: Koin
    /**
     * Resolved on each use from the Koin started in setUp.
     */
    private val users get() = koin.get<UserRepository>()

    @Before
    fun setUp() {
        backend("reset")
        // Only one global Koin may run, and startKoin throws if one is already started, so App's
        // Koin is stopped first.
        stopKoin() // App, the manifest's application, has started the app's own Koin
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(dataModules + listOf(repositoryModule, analyticsModule, networkClientModule))
        }.koin
        // A new database stores its countries and the device row (which login writes the device
        // uuid into) on a thread of its own; wait for it as a user's first taps would.
        val countries = koin.get<CountryDao>()
        runBlocking(Dispatchers.IO) {
            // Polls every 20 ms until at least two country rows exist, then allows 200 ms more for
            // the device row.
            while (countries.getCountryIds().size < 2) delay(20)
            delay(200)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun passwordLoginStoresTheTokensAndLaterCallsCarryThem() = runBlocking {
        assertTrue(users.signInWithCredentials(EMAIL, PASSWORD))
        assertNotNull(users.getAccessToken())
        // /api/user/account answers only to the user's own bearer token.
        assertEquals(EMAIL, account().body()?.userAccount?.email)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        users.signInWithCredentials(EMAIL, PASSWORD)
        val before = users.getAccessToken()
        // With false the refresh still succeeds, so the retried call answers 200 and the stored
        // access token changes.
        backend("expireTokens", false)
        assertEquals(200, account().code())
        assertNotEquals(before, users.getAccessToken())
    }

    @Test
    fun anAnonymousUserWhoseRefreshFailsLogsInAnonymouslyAgain() = runBlocking {
        assertTrue(users.signInAnonymously("5.0.44", null))
        val before = users.getAccessToken()
        // With true the refresh fails as well. The anonymous user is expected to be signed in
        // anonymously again, and the call still answers 200 with a new token.
        backend("expireTokens", true)
        assertEquals(200, account().code())
        assertNotEquals(before, users.getAccessToken())
    }

    @Test
    fun aRegisteredUserWhoseRefreshFailsGetsTheLogoutEvent() = runBlocking {
        users.signInWithCredentials(EMAIL, PASSWORD)
        backend("expireTokens", true)
        // For a registered user the failed refresh leaves the 401 in place.
        assertEquals(401, account().code())
        val events = koin.get<UnauthorizedEventDao>().observeUnauthorizedEvent()
        // Waits up to five seconds for a non-null event, since it may be written after the call
        // has returned.
        assertNotNull(withTimeout(5_000) { events.first { it != null } })
    }

    @Test
    fun theCatalogueComesThroughTheAppsClients() = runBlocking {
        users.signInWithCredentials(EMAIL, PASSWORD)
        assertTrue(koin.get<LoyaltyCardApi>().getLoyaltyPrograms(COUNTRY, null).body()!!.programs.isNotEmpty())
        assertTrue(koin.get<PromotionApi>().getPromotions(null, COUNTRY).body()!!.promotions.isNotEmpty())
        val leaflets = koin.get<LeafletApi>()
        // Each step takes the first item of the previous answer, so an empty campaign or leaflet
        // list fails here with NoSuchElementException.
        val campaign = leaflets.getLeafletCampaigns(COUNTRY, null).body()!!.campaigns.first()
        val leaflet = leaflets.getLeaflets(COUNTRY, campaign.id, null).body()!!.leaflets.first()
        assertTrue(leaflets.getLeafletPages(COUNTRY, campaign.id, leaflet.id, null).body()!!.pages.isNotEmpty())
    }

    @Test
    fun aStoreWithOnlyItsIdTakesTheDefaultsOfTheRest() {
        // The JSON holds only id and name, so lat must come out as the 0.0 default of the missing
        // fields.
        val store = koin.get<Moshi>().adapter(Store::class.java).fromJson("""{"id":7,"name":"Albert"}""")!!
        assertEquals("Albert", store.name)
        assertEquals(0.0, store.lat, 0.0)
    }

    @Test
    fun openingANewsItemSendsItsOpenedState() = runBlocking {
        users.signInWithCredentials(EMAIL, PASSWORD)
        // markAsRead answers true once the backend accepts the opened state of news item 7.
        assertTrue(koin.get<NewsRepository>().markAsRead(7))
    }

    private suspend fun account() = koin.get<UserApi>().getAccount(null)

    private companion object {
        const val EMAIL = "jana.novakova@example.com"
        const val PASSWORD = "heslo123"
        const val COUNTRY = "cs"
    }
}

package cz.welnorex.portmonka.data

import analytics2.UserIdSetter
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.core.AuthHeaderInterceptor
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyDao
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.general.Synchronised
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * The card sync of the cards tab against the backend stand-in, through the repositories the data
 * modules build: a card created on the backend reaches a device that has none stored.
 */
@RunWith(RobolectricTestRunner::class)
class CardSyncTest {

    @After
    fun tearDown() {
        get<PortmonkaDatabase>(PortmonkaDatabase::class.java).close()
        stopKoin()
    }

    @Test
    fun syncBringsTheBackendsCardsWithTheirProgram() = runBlocking(Dispatchers.IO) {
        val backend = ClassLoader.getSystemClassLoader().loadClass("stubs.backend.BackendServer")
        backend.getMethod("ensureStarted", Int::class.javaPrimitiveType).invoke(null, 18765)
        backend.getMethod("reset").invoke(null)
        stopKoin() // App, the manifest's application, has started the app's own Koin
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // The main client as AppModules' NetworkClientFactory builds it (bearer token on each request),
            // and the analytics module's user id setter.
            modules(dataModules + repositoryModule + module {
                single { get<OkHttpClient.Builder>().addNetworkInterceptor(AuthHeaderInterceptor(get())).build() }
                single { UserIdSetter(androidContext()) }
            })
        }
        // A new database gets the default countries on a background thread.
        while (get<CountryDao>(CountryDao::class.java).getCountryIds().isEmpty()) Thread.sleep(20)

        assertTrue(get<UserRepository>(UserRepository::class.java).signInWithCredentials("jana.novakova@example.com", "heslo123"))
        val cards = get<CardDao>(CardDao::class.java)
        assertTrue(cards.syncCards() is Synchronised)
        assertTrue(cards.createLoyaltyCard(CreateLoyaltyCardRequest("Klub", "8591234567890", "8591234567890", "ean13", true, loyaltyProgramId = 11)).isSuccess())
        get<LoyaltyDao>(LoyaltyDao::class.java).run { deleteAllCards(); updateCardsHash(null) }

        assertTrue(cards.syncCards() is Synchronised)
        val stored = cards.observeAllCards().first().single()
        assertEquals("8591234567890", stored.loyaltyCard.number)
        assertEquals("Zelený košík", stored.loyaltyProgram!!.seller.name)
    }
}

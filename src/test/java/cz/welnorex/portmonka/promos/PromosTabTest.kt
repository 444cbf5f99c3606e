/*
 * Tests the promotions tab's segment filter and promo-code unlocking. Its companion holds the
 * openOffers and closeOffers pair, which PromoDetailTest also uses. openOffers starts the backend,
 * resets it, signs a user in, launches the main activity and taps the tab, then remembers the
 * scenario. closeOffers closes that scenario and stops Koin. The reset and the sign-in both run
 * before the activity is launched.
 */
package cz.welnorex.portmonka.promos

import androidx.test.core.app.ActivityScenario
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.StartTest.Companion.await
import cz.welnorex.portmonka.StartTest.Companion.awaitText
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.texts
import cz.welnorex.portmonka.StartTest.Companion.type
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promotions tab from the app's start: its segment filter, unlocking a promotion with a promo code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w500dp-h1300dp")
class PromosTabTest {
    @After
    fun tearDown() = closeOffers()

    private val promos = listOf("Sleva 10 % na ovoce", "Koláč zdarma", "Poukaz 500 Kč za 199 Kč", "Letní sleva 25 %")

    /**
     * Keeps the order texts() returns, so the equality checks below also check the order in which
     * the promotions are listed.
     */
    private fun shown() = texts().filter { it in promos }

    @Test
    fun theSegmentFilterShowsTheSegmentsPromotions() {
        openOffers()
        tap("Potraviny")
        assertEquals(promos.take(2), shown())
        tap("Sport")
        assertEquals(listOf("Poukaz 500 Kč za 199 Kč"), shown())
    }

    @Test
    fun aPromoCodeUnlocksItsPromotion() {
        openOffers()
        // The wrong code must first show the error dialog. The lowercase "leto25" is then accepted
        // even though PromoDetailTest enters "LETO25", and Mine shows only the unlocked promotion.
        for (code in listOf("NOT-IT", "leto25")) {
            tap("Promo code")
            tap("Enter code")
            type("Promo code", code)
            tap("CONTINUE")
            if (code == "NOT-IT") {
                awaitText("The code is not valid.")
                tap("OK")
            }
        }
        tap("Mine")
        await("Letní sleva 25 % alone") { shown() == listOf("Letní sleva 25 %") }
    }

    companion object {
        private var opened: ActivityScenario<MainActivity>? = null

        /** Closes the app openOffers started, with its windows, before the next test starts the app. */
        fun closeOffers() {
            // The safe call covers a test that failed before openOffers stored a scenario; Koin is
            // stopped either way.
            opened?.close()
            opened = null
            stopKoin()
        }

        /** Starts the app with the demo user signed in (or an anonymous one) and opens the promotions tab. */
        fun openOffers(anonymous: Boolean = false): ActivityScenario<MainActivity> {
            StartTest.startBackend()
            AccountTestSupport.backend("reset")
            runBlocking(Dispatchers.IO) {
                val users = KoinJavaComponent.get<UserRepository>(UserRepository::class.java)
                // check fails the setup if the sign-in returns false.
                check(if (anonymous) users.signInAnonymously(null, true) else users.signInWithCredentials("jana.novakova@example.com", "heslo123"))
            }
            val scenario = StartTest.launchMain()
            scenario.onActivity { StartTest.click(it.window.decorView, it.getString(R.string.promotion_screen_title_text)) }
            // Waits for a known promotion title, so callers start with the list loaded.
            awaitText("Koláč zdarma")
            // Stored only once the list appears. If awaitText fails, closeOffers finds no scenario
            // to close.
            opened = scenario
            return scenario
        }
    }
}

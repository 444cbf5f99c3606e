package cz.welnorex.portmonka.promos

import androidx.test.core.app.ActivityScenario
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.StartTest.Companion.awaitShown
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
    fun tearDown() = stopKoin()

    private val promos = listOf("Sleva 10 % na ovoce", "Koláč zdarma", "Poukaz 500 Kč za 199 Kč", "Letní sleva 25 %")

    private fun shown(scenario: ActivityScenario<MainActivity>) = texts(scenario).filter { it in promos }

    @Test
    fun theSegmentFilterShowsTheSegmentsPromotions() {
        val scenario = openOffers()
        tap(scenario, "Potraviny")
        assertEquals(promos.take(2), shown(scenario))
        tap(scenario, "Sport")
        assertEquals(listOf("Poukaz 500 Kč za 199 Kč"), shown(scenario))
    }

    @Test
    fun aPromoCodeUnlocksItsPromotion() {
        val scenario = openOffers()
        for (code in listOf("NOT-IT", "leto25")) {
            tap(scenario, "Promo code")
            tap(scenario, "Enter code")
            type(scenario, "Promo code", code)
            tap(scenario, "CONTINUE")
            if (code == "NOT-IT") {
                awaitText(scenario, "The code is not valid.")
                tap(scenario, "OK")
            }
        }
        tap(scenario, "Mine")
        awaitShown(scenario) { shown(scenario).takeIf { it == listOf("Letní sleva 25 %") } }
    }

    companion object {
        /** Starts the app with the demo user signed in (or an anonymous one) and opens the promotions tab. */
        fun openOffers(anonymous: Boolean = false): ActivityScenario<MainActivity> {
            StartTest.startBackend()
            AccountTestSupport.backend("reset")
            runBlocking(Dispatchers.IO) {
                val users = KoinJavaComponent.get<UserRepository>(UserRepository::class.java)
                check(if (anonymous) users.signInAnonymously(null, true) else users.signInWithCredentials("jana.novakova@example.com", "heslo123"))
            }
            val scenario = StartTest.launchMain()
            scenario.onActivity { StartTest.click(it.window.decorView, it.getString(R.string.promotion_screen_title_text)) }
            awaitText(scenario, "Koláč zdarma")
            return scenario
        }
    }
}

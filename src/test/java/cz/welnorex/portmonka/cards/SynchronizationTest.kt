package cz.welnorex.portmonka.cards

import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.cards.synchronization.SynchronizationAnonymousDataBottomSheetDialog
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offer to move what was saved before signing in: yes moves the anonymous account's cards into the signed-in one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SynchronizationTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun yesMovesTheAnonymousCardsIntoTheAccount() {
        StartTest.startBackend()
        AccountTestSupport.backend("reset")
        val cards = get<CardDao>()
        runBlocking(Dispatchers.IO) {
            check(get<UserRepository>().signInAnonymously(null, true))
            check(cards.createLoyaltyCard(CreateLoyaltyCardRequest("Klub", "8591234567890", "8591234567890", "ean13", true, loyaltyProgramId = 11)).isSuccess())
            check(get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123"))
        }
        val scenario = StartTest.launchMain()
        val offer = SynchronizationAnonymousDataBottomSheetDialog()
        scenario.onActivity { offer.showNow(it.supportFragmentManager, null) }
        StartTest.idle()

        // The signed-in account's own cards, as the cards tab loads them.
        val numbers = { runBlocking(Dispatchers.IO) { cards.syncCards(); cards.observeAllCards().first() }.map { it.loyaltyCard.number } }
        assertFalse("8591234567890" in numbers())

        offer.binding.buttonBackupYes.performClick()

        awaitUntil { offer.dialog == null }
        assertTrue("8591234567890" in numbers())
    }
}

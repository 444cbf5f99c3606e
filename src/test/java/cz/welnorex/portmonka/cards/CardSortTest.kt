package cz.welnorex.portmonka.cards

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.cards.main.MainCardsVM
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cards tab's sorting rule (its view model on the App's Koin): the cards are sorted by name (as Czech sorts it) or by use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CardSortTest {
    private val viewModels = ViewModelStore()

    @After
    fun tearDown() {
        viewModels.clear()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun cardsAreSortedByNameOrByUse() {
        StartTest.startBackend()
        AccountTestSupport.backend("reset")
        StartTest.signIn()
        runBlocking(Dispatchers.IO) {
            get<CardDao>().createLoyaltyCard(CreateLoyaltyCardRequest("Košík Klub", "1234", "8591234567890", "ean13", loyaltyProgramId = 11))
            get<CardDao>().createLoyaltyCard(CreateLoyaltyCardRequest("Knihovna", "", "42", "code128", true))
            get<CardDao>().syncCards()  // so the tab's own sync finds nothing new to write over the use count
        }
        val tab = MainCardsVM(get(), get(), get()).also { viewModels.put("tab", it) }
        tab.saveLastUsedSortType(SortType.ALPHABETICALLY)
        awaitUntil { tab.uiState.value.sortType == SortType.ALPHABETICALLY && tab.uiState.value.cards.map { it.loyaltyCard.name } == listOf("Knihovna", "Košík Klub") }

        tab.redirectToCardDetail(tab.uiState.value.cards.first())
        awaitUntil { tab.uiState.value.navigateTo != null }
        tab.saveLastUsedSortType(SortType.MOST_USED)
        // the use count is written in the background: wait for it, the order alone holds before it too
        awaitUntil { tab.uiState.value.sortType == SortType.MOST_USED && tab.uiState.value.cards.first().loyaltyCard.usedCount == 1 }
        assertEquals(listOf("Knihovna", "Košík Klub"), tab.uiState.value.cards.map { it.loyaltyCard.name })
    }
}

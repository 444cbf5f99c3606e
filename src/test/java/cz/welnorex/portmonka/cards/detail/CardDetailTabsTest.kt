package cz.welnorex.portmonka.cards.detail

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.analytics.NavAction
import app.cards.dialog.CardPhotoDialogActions
import app.cards.dialog.CardPhotoDialogState
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.composeHostRules
import cz.welnorex.portmonka.cards.detail.promotions.CardPromotionsVM
import cz.welnorex.portmonka.data.card.CardDao
import theme.PortmonkaTheme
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

/**
 * The card detail screen (CardPagerComposable, as CardPagerFragment shows it, its view models as AppModules defines
 * them) on a Košík Klub card: the offers tab (C16) loads the seller's promotions itself.
 */
@RunWith(RobolectricTestRunner::class)
class CardDetailTabsTest {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules = composeHostRules(compose)

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val navigated = mutableListOf<NavAction>()
    private lateinit var scenario: ActivityScenario<ComponentActivity>
    private var cardId = 0L

    @Before
    fun setUp() {
        compose.mainClock.autoAdvance = false
        PromosKoin.start()
        loadKoinModules(module {
            factory<CardPhotoDialogActions> { CardPhotoDialogState() }
            factory { CardFlowFactory(get()) }
            viewModel { CardPagerViewModel(get(), get(), get(), get(), get(), get(), get()) }
            viewModel { CardPromotionsVM(get()) }
        })
        cardId = runBlocking(Dispatchers.IO) {
            val cards = get<CardDao>()
            cards.createLoyaltyCard(CreateLoyaltyCardRequest("Košík Klub", "8591234567890", "8591234567890", "ean13", loyaltyProgramId = 11))
            cards.syncCards()
            cards.observeAllCards().first().single().loyaltyCard.id
        }
        // The fragment's arguments, as the navigation hands them in.
        scenario = ActivityScenario.launch(Intent(app, ComponentActivity::class.java).putExtras(bundleOf("cardId" to cardId, "title" to "Košík Klub")))
        scenario.onActivity {
            it.setContent { PortmonkaTheme(false) { CardPagerComposable(object : Navigator { override fun navigate(action: NavAction) { navigated += action } }) } }
        }
        waitFor("Info")
    }

    @After
    fun tearDown() {
        scenario.close()
        Thread.sleep(500)  // lets database calls already running on IO return
        PromosKoin.stop()
    }

    /** Moves the clock on a frame a try, so loads and animations run while waiting. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(30_000) { compose.mainClock.advanceTimeByFrame(); condition() }

    /** A tap, through the node's click action (the sheet's and dialogs' windows take no injected touches here). */
    private fun SemanticsNodeInteraction.click() = performSemanticsAction(SemanticsActions.OnClick)

    /** Waits for the text, then lets a sheet or dialog that shows it finish coming in. */
    private fun waitFor(text: String) {
        until { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.mainClock.advanceTimeBy(1_000)
    }

    @Test
    fun offersTabShowsTheSellersPromotionsAndOpensOne() {
        waitFor(app.getString(R.string.card_detail_tab_promotions))
        compose.onNodeWithText(app.getString(R.string.card_detail_tab_promotions)).click()
        waitFor("Sleva 10 % na ovoce")
        waitFor("Týdenní leták")
        assertTrue(compose.onAllNodes(hasText("Skončená akce")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Sleva 10 % na ovoce").click()
        until { navigated.isNotEmpty() }
        assertEquals("portmonka2://home/promotion/301", (navigated.single() as NavAction.Deeplink).deepLink.toString().substringBefore('?'))
    }
}

package cz.welnorex.portmonka.cards

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.StartTest.Companion.awaitShown
import cz.welnorex.portmonka.StartTest.Companion.awaitText
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.type
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.scan.ScanCardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cards jobs from the app's start: Jana signs in, MainActivity opens on the cards tab, the screens are tapped by their texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CardsScreensTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val kosik = CreateLoyaltyCardRequest("Košík Klub", "1234", "8591234567890", "ean13", loyaltyProgramId = 11)
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    /** A fresh backend; Jana, with [cards] in her wallet, signs in and MainActivity opens. */
    private fun start(vararg cards: CreateLoyaltyCardRequest): ActivityScenario<MainActivity> {
        StartTest.startBackend()
        AccountTestSupport.backend("reset")
        StartTest.signIn()
        runBlocking(Dispatchers.IO) { cards.forEach { get<CardDao>().createLoyaltyCard(it) } }
        return StartTest.launchMain().also { scenario -> scenario.onActivity { activity = it } }
    }

    /** The user's cards, as the backend has them. */
    private fun cards() = runBlocking(Dispatchers.IO) { get<CardDao>().run { syncCards(); observeAllCards().first() }.map { it.loyaltyCard } }

    private fun destination() = (activity.supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment).navController.currentDestination?.id

    private fun awaitDestination(id: Int) = StartTest.await(app.resources.getResourceEntryName(id)) { destination() == id }

    private fun shows(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::shows)

    /** Taps the element [pick] chooses, once shown. */
    private fun tapWhen(what: String, pick: () -> SemanticsNode?) {
        var node: SemanticsNode? = null
        StartTest.await(what) { node = pick(); node != null }
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    /** The shown clickables that show no text (icons, card faces). */
    private fun icons() = StartTest.nodes().filter { SemanticsActions.OnClick in it.config && shows(it).isEmpty() && it.boundsInWindow.width > 0 }

    /** The icon buttons (a top bar's), left to right. */
    private fun iconButtons() = icons().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.sortedBy { it.boundsInWindow.left }

    /** A card's face: the widest clickable without text. */
    private fun tapCard() = tapWhen("a card") { icons().maxByOrNull { it.boundsInWindow.width }?.takeIf { it.boundsInWindow.width > 100 } }

    /** The card tapped on the cards tab, then its options: the right one of the two icon buttons in its header, below the app's top bar. */
    private fun openOptionsOfTheCard() {
        tapCard()
        awaitDestination(R.id.cardDetailPagerFragment)
        tapWhen("options") { iconButtons().groupBy { it.boundsInWindow.top }.maxByOrNull { it.key }?.value?.takeIf { it.size == 2 }?.last() }
    }

    /** Add card, then [program]: the scanner it starts for its result. */
    private fun scannerOf(scenario: ActivityScenario<MainActivity>, program: String): Intent {
        tap(scenario, app.getString(R.string.add_card))
        tap(scenario, program)
        return awaitShown(scenario) {
            var scan: Intent? = null
            scenario.onActivity { scan = shadowOf(it).nextStartedActivityForResult?.intent }
            scan
        }.also { assertEquals(ScanCardActivity::class.java.name, it.component?.className) }
    }

    @Test
    fun bannerOpensItsWebLinkOutsideTheApp() {
        val scenario = start()
        try {
            tap(scenario, "Přidejte si kartu")
            val web = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals("https://example.com/jaro", web.dataString)
        } finally {
            scenario.close()
        }
    }

    @Test
    fun searchIconListsTheCardsMatchingTheTypedNameAndOpensOne() {
        val scenario = start(kosik)
        try {
            tapWhen("search") { iconButtons().takeIf { it.size == 2 }?.first() }
            awaitDestination(R.id.searchCardsFragment)
            type(scenario, app.getString(R.string.search_in_you_loyalty_cards), "mlyn")
            awaitText(scenario, app.getString(R.string.no_cards_found_matching_your_query))
            type(scenario, app.getString(R.string.search_in_you_loyalty_cards), "kosik")
            tapCard()
            awaitDestination(R.id.cardDetailPagerFragment)
        } finally {
            scenario.close()
        }
    }

    @Test
    @Config(qualifiers = "h1300dp") // the list's last section, all programs, below the popular ones
    fun programsAreSearchedByName() {
        val scenario = start()
        try {
            tap(scenario, app.getString(R.string.add_card))
            awaitText(scenario, "Košík Klub")
            type(scenario, app.getString(R.string.pokladen_search), "mlyn")
            StartTest.await("only Mlýnská karta") { StartTest.texts().let { "Mlýnská karta" in it && "Košík Klub" !in it } }
        } finally {
            scenario.close()
        }
    }

    @Test
    fun scannerStartedFromAProgramSaysWhatItsButtonsDo() {
        val scenario = start()
        try {
            val scanner = ActivityScenario.launch<ScanCardActivity>(scannerOf(scenario, "Košík Klub"))
            scanner.onActivity {
                assertEquals(View.VISIBLE, it.requireViewById<View>(R.id.btnLoadManually).visibility)
                assertEquals(app.getString(R.string.add_card_scan_manually), it.requireViewById<TextView>(R.id.btnLoadManually).text.toString())
                assertEquals(app.getString(R.string.L4_Add_ScanShowCard), it.requireViewById<TextView>(R.id.btnPickImage).text.toString())
            }
            scanner.close()
        } finally {
            scenario.close()
        }
    }

    @Test
    fun cardIsAddedByTypingItsNumber() {
        val scenario = start()
        try {
            val scan = scannerOf(scenario, "Košík Klub")
            val scanner = ActivityScenario.launchActivityForResult<ScanCardActivity>(scan)
            scanner.onActivity { it.requireViewById<View>(R.id.btnLoadManually).performClick() }
            scenario.onActivity { shadowOf(it).receiveResult(scan, scanner.result.resultCode, scanner.result.resultData) }
            awaitDestination(R.id.editCardContentFragment)
            type(scenario, app.getString(R.string.label_card_code), "8591234567890")
            type(scenario, app.getString(R.string.label_card_number), "4321")
            tap(scenario, app.getString(R.string.button_add))
            awaitText(scenario, app.getString(2131951711))
            val card = cards().single()
            assertEquals(listOf("Košík Klub", "4321", "8591234567890"), listOf(card.name, card.number, card.code))
        } finally {
            scenario.close()
        }
    }

    @Test
    fun cardIsEditedFromItsOptions() {
        val scenario = start(kosik)
        try {
            openOptionsOfTheCard()
            StartTest.tap(app.getString(R.string.action_edit_card))
            awaitDestination(R.id.editCardContentFragment)
            type(scenario, app.getString(R.string.label_card_number), "5678")
            tap(scenario, app.getString(R.string.button_update))
            awaitText(scenario, app.getString(2131951714))
            assertEquals("5678", cards().single().number)
        } finally {
            scenario.close()
        }
    }

    @Test
    fun cardIsDeletedFromItsOptions() {
        val scenario = start(kosik)
        try {
            openOptionsOfTheCard()
            StartTest.tap(app.getString(R.string.action_delete_card))
            StartTest.tap(app.getString(2131951724))
            awaitDestination(R.id.fragment_product_list_loyalty_cards_owned)
            assertEquals(emptyList<Any>(), cards())
        } finally {
            scenario.close()
        }
    }

    @Test
    fun cardSharedByOneAccountIsAddedByAnother() {
        var scenario = start(kosik)
        val link = try {
            openOptionsOfTheCard()
            StartTest.tap(app.getString(R.string.action_share_card))
            var share: Intent? = null
            StartTest.await("share") { share = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_CHOOSER }; share != null }
            share!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        } finally {
            scenario.close()
        }
        // another account opens the link
        runBlocking(Dispatchers.IO) { get<UserRepository>().run { logOut(); assertTrue(signInAnonymously(null, true)) } }
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)))
        try {
            scenario.onActivity { activity = it }
            awaitDestination(R.id.editCardContentFragment)
            tap(scenario, app.getString(R.string.button_add))
            awaitText(scenario, app.getString(2131951711))
            val card = cards().single()
            assertEquals(listOf("Košík Klub", "1234", "8591234567890"), listOf(card.name, card.number, card.code))
        } finally {
            scenario.close()
        }
    }
}

package cz.welnorex.portmonka.cards

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.StartTest.Companion.await
import cz.welnorex.portmonka.StartTest.Companion.awaitText
import cz.welnorex.portmonka.StartTest.Companion.nodes
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.texts
import cz.welnorex.portmonka.StartTest.Companion.type
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.cards.detail.map.MapVM
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.scan.ScanCardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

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

    private fun awaitDestination(id: Int) = await(app.resources.getResourceEntryName(id)) { destination() == id }

    private fun shows(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::shows)

    /** Taps the element [pick] chooses, once shown. */
    private fun tapWhen(what: String, pick: () -> SemanticsNode?) {
        var node: SemanticsNode? = null
        await(what) { node = pick(); node != null }
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    /** The shown clickables that show no text (icons, card faces). */
    private fun icons() = nodes().filter { SemanticsActions.OnClick in it.config && shows(it).isEmpty() && it.boundsInWindow.width > 0 }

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
        tap(app.getString(R.string.add_card))
        tap(program)
        return await("the scanner") {
            var scan: Intent? = null
            scenario.onActivity { scan = shadowOf(it).nextStartedActivityForResult?.intent }
            scan
        }.also { assertEquals(ScanCardActivity::class.java.name, it.component?.className) }
    }

    @Test
    fun bannerOpensItsWebLinkOutsideTheApp() {
        start().use {
            tap("Přidejte si kartu")
            val web = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals("https://example.com/jaro", web.dataString)
        }
    }

    @Test
    fun searchIconListsTheCardsMatchingTheTypedNameAndOpensOne() {
        start(kosik).use {
            tapWhen("search") { iconButtons().takeIf { it.size == 2 }?.first() }
            awaitDestination(R.id.searchCardsFragment)
            type(app.getString(R.string.search_in_you_loyalty_cards), "mlyn")
            awaitText(app.getString(R.string.no_cards_found_matching_your_query))
            type(app.getString(R.string.search_in_you_loyalty_cards), "kosik")
            tapCard()
            awaitDestination(R.id.cardDetailPagerFragment)
        }
    }

    @Test
    @Config(qualifiers = "h1300dp") // the list's last section, all programs, below the popular ones
    fun programsAreSearchedByName() {
        start().use {
            tap(app.getString(R.string.add_card))
            awaitText("Košík Klub")
            assertEquals(1, texts().count { it == app.getString(R.string.add_card_custom_button) }) // under "Other card" alone
            type(app.getString(R.string.pokladen_search), "mlyn")
            await("only Mlýnská karta") { texts().let { "Mlýnská karta" in it && "Košík Klub" !in it } }
        }
    }

    @Test
    fun scannerStartedFromAProgramSaysWhatItsButtonsDo() {
        start().use { scenario ->
            val scanner = ActivityScenario.launch<ScanCardActivity>(scannerOf(scenario, "Košík Klub"))
            scanner.onActivity {
                assertEquals(View.VISIBLE, it.requireViewById<View>(R.id.btnLoadManually).visibility)
                assertEquals(app.getString(R.string.add_card_scan_manually), it.requireViewById<TextView>(R.id.btnLoadManually).text.toString())
                assertEquals(app.getString(R.string.L4_Add_ScanShowCard), it.requireViewById<TextView>(R.id.btnPickImage).text.toString())
            }
            scanner.close()
        }
    }

    @Test
    fun cardIsAddedByTypingItsNumber() {
        start().use { scenario ->
            val scan = scannerOf(scenario, "Košík Klub")
            val scanner = ActivityScenario.launchActivityForResult<ScanCardActivity>(scan)
            scanner.onActivity { it.requireViewById<View>(R.id.btnLoadManually).performClick() }
            scenario.onActivity { shadowOf(it).receiveResult(scan, scanner.result.resultCode, scanner.result.resultData) }
            awaitDestination(R.id.editCardContentFragment)
            type(app.getString(R.string.label_card_code), "8591234567890")
            type(app.getString(R.string.label_card_number), "4321")
            tap(app.getString(R.string.button_add))
            awaitText(app.getString(2131951711))
            val card = cards().single()
            assertEquals(listOf("Košík Klub", "4321", "8591234567890"), listOf(card.name, card.number, card.code))
        }
    }

    @Test
    fun cardIsEditedFromItsOptions() {
        start(kosik).use {
            openOptionsOfTheCard()
            tap(app.getString(R.string.action_edit_card))
            awaitDestination(R.id.editCardContentFragment)
            type(app.getString(R.string.label_card_number), "5678")
            tap(app.getString(R.string.button_update))
            awaitText(app.getString(2131951714))
            assertEquals("5678", cards().single().number)
        }
    }

    /** The card options' delete asks to delete the card, and its confirmation deletes it. */
    @Test
    fun cardIsDeletedFromItsOptions() {
        start(kosik).use {
            openOptionsOfTheCard()
            tap(app.getString(R.string.action_delete_card))
            awaitText(app.getString(R.string.cards_delete_text))
            tap(app.getString(R.string.cards_delete_confirm))
            awaitDestination(R.id.fragment_product_list_loyalty_cards_owned)
            assertEquals(emptyList<Any>(), cards())
        }
    }

    @Test
    fun cardSharedByOneAccountIsAddedByAnother() {
        var scenario = start(kosik)
        val link = try {
            openOptionsOfTheCard()
            tap(app.getString(R.string.action_share_card))
            var share: Intent? = null
            await("share") { share = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_CHOOSER }; share != null }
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
            // a link on the app's own host, not an outside web link shown as a toast
            assertFalse(ShadowToast.showedToast(link))
            tap(app.getString(R.string.button_add))
            awaitText(app.getString(2131951711))
            val card = cards().single()
            assertEquals(listOf("Košík Klub", "1234", "8591234567890"), listOf(card.name, card.number, card.code))
        } finally {
            scenario.close()
        }
    }

    /** A card only the backend has (added on another device) comes, with its program, once the cards tab opens. */
    @Test
    fun cardsTabBringsTheBackendsCardsWithTheirProgram() {
        StartTest.startBackend()
        AccountTestSupport.backend("reset")
        StartTest.signIn()
        runBlocking(Dispatchers.IO) {
            get<CardDao>().createLoyaltyCard(kosik)
            get<LoyaltyDao>().run { deleteAllCards(); updateCardsHash(null) }
        }
        StartTest.launchMain().use {
            val stored = await("the backend's card") { runBlocking(Dispatchers.IO) { get<CardDao>().observeAllCards().first().singleOrNull() } }
            assertEquals("8591234567890", stored.loyaltyCard.code)
            assertEquals("Zelený košík", stored.loyaltyProgram!!.seller.name)
        }
    }

    /** A long press on a card of the list asks, and the confirmation deletes it. */
    @Test
    fun cardIsDeletedByALongPressInTheList() {
        start(kosik).use {
            var card: SemanticsNode? = null
            await("a card") { card = icons().maxByOrNull { it.boundsInWindow.width }?.takeIf { SemanticsActions.OnLongClick in it.config }; card != null }
            card!!.config[SemanticsActions.OnLongClick].action!!()
            tap(app.getString(R.string.cards_delete_confirm))
            awaitText(app.getString(R.string.cards_main_empty_text))
            assertEquals(emptyList<Any>(), cards())
        }
    }

    /** "Add another card" opens the empty form, an icon and a colour chosen; the card is saved with its colour. */
    @Test
    @Config(qualifiers = "h1300dp") // the button below the programs
    fun customCardIsAddedWithAColour() {
        start().use {
            tap(app.getString(R.string.add_card))
            tap(app.getString(R.string.add_card_custom_button))
            awaitDestination(R.id.editCardContentFragment)
            type(app.getString(R.string.label_card_name), "Knihovna")
            type(app.getString(R.string.label_card_code), "123456")
            tap(app.getString(R.string.button_add))
            awaitText(app.getString(2131951711))
            val card = cards().single()
            assertEquals(listOf("Knihovna", "123456"), listOf(card.name, card.code))
            assertNotNull(card.color)
        }
    }

    /** A card tapped opens its detail with its number. */
    @Test
    fun cardDetailShowsItsNumber() {
        start(kosik).use {
            tapCard()
            awaitDestination(R.id.cardDetailPagerFragment)
            awaitText("1234")
        }
    }

    /** With no cards yet, the e-mail line opens an e-mail to support that holds the user's id. */
    @Test
    fun emailLineOpensAnEmailToSupportWithTheUsersId() {
        start().use {
            tap(app.getString(R.string.cards_main_empty_card_is_missing) + "\n" + app.getString(R.string.cards_main_email_me))
            val mail = await("the e-mail") { generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_SENDTO } }
            val id = runBlocking(Dispatchers.IO) { get<UserRepository>().getUser().id }
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!, mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(id.toString()))
        }
    }

    /** The note written on the card's info tab (its options' edit) is saved to the backend. */
    @Test
    fun noteWrittenOnTheInfoTabIsSaved() {
        start(kosik).use {
            // the sync takes a card as changed by its updated_at, which the backend stamps in whole seconds
            Thread.sleep(1100)
            tapCard()
            awaitDestination(R.id.cardDetailPagerFragment)
            tap(app.getString(R.string.card_detail_tab_info))
            tapWhen("options") { iconButtons().groupBy { it.boundsInWindow.top }.maxByOrNull { it.key }?.value?.takeIf { it.size == 2 }?.last() }
            tap(app.getString(R.string.action_edit_card))
            type(app.getString(R.string.cards_detail_info_section_note_title), "Ukázat u pokladny")
            tap(app.getString(R.string.save))
            await("the saved note") { cards().single().description == "Ukázat u pokladny" }
        }
    }

    /** The card's offers tab shows its seller's running promotions and leaflets, no ended one; a promotion opens its detail. */
    @Test
    fun offersTabShowsTheSellersPromotionsAndOpensOne() {
        start(kosik).use {
            tapCard()
            awaitDestination(R.id.cardDetailPagerFragment)
            val offers = app.getString(R.string.card_detail_tab_promotions)
            // the tab's, not the bottom bar's (the same text): the upper one
            tapWhen("the offers tab") { nodes().filter { SemanticsActions.OnClick in it.config && shows(it) == listOf(offers) }.minByOrNull { it.boundsInWindow.top } }
            awaitText("Sleva 10 % na ovoce")
            awaitText("Týdenní leták")
            assertTrue("Skončená akce" !in texts())
            tap("Sleva 10 % na ovoce")
            awaitDestination(R.id.promoDetailFragment)
        }
    }

    /** The card's stores tab lists its seller's stores nearest to the user first (she stands in Brno); a store opens its detail. */
    @Test
    @Config(shadows = [ShadowLocationServices::class])
    fun storesTabListsTheSellersStoresNearestFirstAndOpensOne() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 49.195; longitude = 16.608 })
        start(kosik).use {
            tapCard()
            awaitDestination(R.id.cardDetailPagerFragment)
            tap(app.getString(R.string.card_detail_tab_stores))
            val (brno, andel) = listOf("Zelený košík Brno", "Zelený košík Anděl").map { store ->
                await(store) { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == store } } }.boundsInWindow.top
            }
            assertTrue("nearest first", brno < andel)
            tap("Zelený košík Brno")
            awaitDestination(R.id.storeDetailFragment)
        }
    }

    /** The map's state starts as loading, so the map stays hidden until its stores have loaded. */
    @Test
    fun theMapStaysHiddenUntilItsStoresHaveLoaded() {
        val map = MapVM(SavedStateHandle(), get(), get(), get())
        StartTest.idle()
        assertTrue(map.uiState.value.loading)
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

/*
 * Drives a promotion's detail screens from the offers tab under Robolectric.
 * PromosTabTest.openOffers starts the app and signs in, and closeOffers shuts it after each test.
 * Taps and waits go by visible text through StartTest's helpers, and navigation is checked by nav
 * destination id. Contact taps and the share chooser are read back from the shadows' started
 * intents. The payment page's WebView is driven by calling its client's callbacks with hand-built
 * requests, and the order is marked paid on the backend before the page's link back is followed.
 * topBarIcons finds clickable semantics nodes without text inside the top 64 dp.
 */
package cz.welnorex.portmonka.promos

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest.Companion.await
import cz.welnorex.portmonka.StartTest.Companion.awaitText
import cz.welnorex.portmonka.StartTest.Companion.destination
import cz.welnorex.portmonka.StartTest.Companion.idle
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.type
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.promos.PromosTabTest.Companion.openOffers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import java.net.URL

/** A promotion's detail from the promotions tab: stores, activating, an activation code, buying through GoPay, sharing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w500dp-h1300dp")
class PromoDetailTest {
    /**
     * Closes the scenario openOffers kept and stops Koin, so each test starts the app afresh.
     */
    @After
    fun tearDown() = PromosTabTest.closeOffers()

    @Test
    fun showsTheStoresAndOpensStoreAndMap() {
        val scenario = openOffers()
        tap("Sleva 10 % na ovoce")
        awaitText("Zelený košík Anděl")
        tap("Zelený košík Brno")
        // The store detail is recognised by its destination id, then left with back before the map
        // link is tapped.
        await("the store detail") { destination(scenario) == R.id.storeDetailFragment }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap("Where to use it")
        await("the map") { destination(scenario) == R.id.mapFragment }
    }

    /** The store detail's contacts show the store's web, phone and e-mail; each starts its app (a device has a browser, dialer and mail). */
    @Test
    fun storeDetailShowsItsContactsAndEachStartsItsApp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Registers one activity per scheme, with a DEFAULT category filter, so that the https,
        // tel and mailto intents resolve to a handler. The component names only have to be unique.
        for ((action, scheme) in listOf(Intent.ACTION_VIEW to "https", Intent.ACTION_DIAL to "tel", Intent.ACTION_SENDTO to "mailto")) {
            val handler = ComponentName("com.example.$scheme", "Handler")
            shadowOf(app.packageManager).addActivityIfNotPresent(handler)
            shadowOf(app.packageManager).addIntentFilterForActivity(handler, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
        }
        val scenario = openOffers()
        try {
            tap("Sleva 10 % na ovoce")
            tap("Zelený košík Anděl")
            awaitText(app.getString(R.string.store_detail_store_contacts))
            // Drains the intents started before the contacts are tapped, so each
            // nextStartedActivity below belongs to exactly one tap.
            while (shadowOf(app).nextStartedActivity != null) Unit // the app's earlier starts
            val started = listOf("https://example.com/kosik", "+420 222 111 001", "andel@example.com").map { contact ->
                tap(contact)
                shadowOf(app).nextStartedActivity
            }
            assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_DIAL, Intent.ACTION_SENDTO), started.map { it.action })
            // The phone number keeps its spaces after "tel:". The mailto data stays bare because
            // the address travels in EXTRA_EMAIL, as the next assertion checks.
            assertEquals(listOf("https://example.com/kosik", "tel:+420 222 111 001", "mailto:"), started.map { it.dataString })
            assertEquals("andel@example.com", started[2].getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        } finally {
            scenario.close()
        }
    }

    @Test
    fun activatingACouponShowsItsCode() {
        val scenario = openOffers()
        tap("Koláč zdarma")
        tap("ACTIVATE")
        tap("SHOW BARCODE")
        awaitText("MLYN-0001")
    }

    @Test
    fun anActivationCodeGetsTheCoupon() {
        val scenario = openOffers()
        tap("Drogerie")
        tap("Letní sleva 25 %")
        // The wrong code must show the error dialog and leave the coupon inactive, and the second
        // code activates it. OK dismisses each dialog before the next round.
        for (code in listOf("NOT-IT", "LETO25")) {
            tap("ACTIVATE")
            tap("Enter code")
            type("Promo code", code)
            tap("CONTINUE")
            awaitText(if (code == "NOT-IT") "Something went wrong" else "The offer is yours")
            tap("OK")
        }
        tap("SHOW QR CODE")
        awaitText("DROGA-LETO")
    }

    @Test
    fun anAnonymousUserCanNeitherBuyNorGetACodeForAnActivationCode() {
        // anonymous = true signs in anonymously instead of with credentials.
        val scenario = openOffers(anonymous = true)
        tap("Poukaz 500 Kč za 199 Kč")
        tap("BUY FOR 199 KČ")
        awaitText("Log in to buy or get this coupon.")
        tap("Cancel")
        // Goes back from the voucher so that another segment's promotion can be opened.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap("Drogerie")
        tap("Letní sleva 25 %")
        tap("ACTIVATE")
        awaitText("Log in to buy or get this coupon.")
    }

    @Test
    fun aCouponIsPaidOnTheGoPayPageBeforeItsCodeComes() {
        val (scenario, webView) = openGoPayPage()
        // Counts the top bar's clickable icons without text inside onActivity. Exactly one, the up
        // arrow, means the share icon is hidden on the payment page.
        await("the page's top bar with its up arrow alone, no promotion's share") { var icons = -1; scenario.onActivity { icons = topBarIcons(it.window.decorView).size }; icons == 1 }
        // The address the fragment loaded; the test fetches the same page itself through URL to
        // read its content.
        val page = URL(shadowOf(webView).lastLoadedUrl)
        assertTrue(page.readText().contains("nezaplaceno")) // the stand-in's page answers unpaid
        // A part of the page that fails to load (an image) leaves the payment page open.
        scenario.onActivity {
            val client = shadowOf(webView).webViewClient
            // Errors for a sub-resource (isForMainFrame false) must not close the page. After
            // idling, the destination is still the payment fragment.
            client.onReceivedError(webView, request("$page/logo.png", mainFrame = false), null)
            client.onReceivedHttpError(webView, request("$page/logo.png", mainFrame = false), null)
        }
        idle()
        assertEquals(R.id.goPayWebviewFragment, destination(scenario))

        // The test pays the order (the user on GoPay's page), then the page's link leads back to the app.
        val order = runBlocking { KoinJavaComponent.get<PromotionRepository>(PromotionRepository::class.java).getUserPromotion(303)!!.order!! }
        AccountTestSupport.backend("setOrderPaid", order.id)
        // Takes the first href in the page and resolves it against the page's URL, so a relative
        // link becomes absolute. The client's shouldOverrideUrlLoading then handles it as the
        // return to the app.
        val back = URL(page, Regex("href=\"([^\"]+)\"").find(page.readText())!!.groupValues[1]).toString()
        scenario.onActivity { shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(back)) }
        awaitText("The offer is yours")
        tap("OK")
        tap("SHOW BARCODE")
        awaitText("SPORT-A1")
    }

    @Test
    fun aGoPayPageThatFailsToLoadClosesItself() {
        val (scenario, webView) = openGoPayPage()
        // An HTTP error on the main frame, unlike the sub-resource errors in the previous test,
        // pops back to the promotion detail.
        scenario.onActivity { shadowOf(webView).webViewClient.onReceivedHttpError(webView, request(shadowOf(webView).lastLoadedUrl), null) }
        await("the promotion again") { destination(scenario) == R.id.promoDetailFragment }
    }

    @Test
    fun sharingMakesAPromotionLink() {
        val scenario = openOffers()
        tap("Koláč zdarma")
        awaitText("ACTIVATE")
        // The top bar's share icon (icons have no text): its last clickable element.
        scenario.onActivity { a ->
            val bar = topBarIcons(a.window.decorView)
            // The icons are sorted by left edge, so the last one is the rightmost, the share icon.
            bar.last().config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Each attempt takes at most one started intent and keeps it only if it is a chooser. Any
        // other started intent is dropped.
        val chooser = await("the chooser") { var i: Intent? = null; scenario.onActivity { i = shadowOf(it).nextStartedActivity?.takeIf { s -> s.action == Intent.ACTION_CHOOSER } }; i }
        // The shared text sits inside the chooser's wrapped EXTRA_INTENT, not on the chooser
        // itself.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as assertTrue's message, so a failure prints what was shared.
        assertTrue(text, text.startsWith("Pekárna U Mlýna: Koláč zdarma") && text.contains("type=PROMOTION") && text.contains("promo_id=302"))
    }

    private fun topBarIcons(view: View): List<SemanticsNode> {
        // Only a Compose root view carries semantics; any other view is searched child by child.
        if (view is ViewRootForTest) {
            // Converts 64 dp to pixels with the view's density, for example 128 px at density 2.0,
            // to match boundsInRoot, which is in pixels.
            val topBar = 64 * view.density.density
            // Collects the clickable nodes without text whose bottom lies within the top bar, the
            // children's results first and then the node itself.
            fun clickable(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap(::clickable) +
                listOfNotNull(n.takeIf { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && it.boundsInRoot.bottom <= topBar })
            return clickable(view.semanticsOwner.rootSemanticsNode).sortedBy { it.boundsInRoot.left }
        }
        // For a ViewGroup, returns the first child subtree that yields any icons. A view that is
        // not a ViewGroup yields an empty list.
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().map { topBarIcons(g.getChildAt(it)) }.firstOrNull { it.isNotEmpty() } }.orEmpty()
    }

    /** Buys the sport voucher from the offers and answers the GoPay page's scenario and WebView (on a device that has a WebView). */
    private fun openGoPayPage(): Pair<ActivityScenario<MainActivity>, WebView> {
        // Sets a current WebView package on the shadow so that the payment fragment can create its
        // WebView.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val scenario = openOffers()
        tap("Sport")
        tap("Poukaz 500 Kč za 199 Kč")
        tap("BUY FOR 199 KČ")
        await("the GoPay page") { destination(scenario) == R.id.goPayWebviewFragment }
        var webView: WebView? = null
        scenario.onActivity { a ->
            val host = a.supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment
            webView = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.webView)
        }
        return scenario to webView!!
    }

    /**
     * A minimal request where only the URL and the main-frame flag vary. It is otherwise a GET
     * with no redirect, a user gesture and no headers.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}

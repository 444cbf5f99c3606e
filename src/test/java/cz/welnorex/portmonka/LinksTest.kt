/*
 * Drives MainActivity with the intents Android would hand it for a pass file, a custom-scheme
 * link, a pass extra and shared https links, for a user signed in before each test. open checks
 * that an implicit intent matches one of the manifest's filters, launches the activity and runs
 * frames until the caller's condition holds. Each test then checks either the next activity
 * MainActivity started, which is the pass import, or the navigation destination and its arguments.
 */
package cz.welnorex.portmonka

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import cz.welnorex.portmonka.StartTest.Companion.await
import cz.welnorex.portmonka.StartTest.Companion.destination
import cz.welnorex.portmonka.StartTest.Companion.startBackend
import cz.welnorex.portmonka.StartTest.Companion.texts
import cz.welnorex.portmonka.data.promo.PromotionRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Links that start MainActivity (as Android hands them over through the manifest's filters) for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LinksTest {
    @Before
    fun signIn() {
        // The backend and the default countries must be ready first, because the user row refers
        // to a country and the sign-in would fail without it.
        startBackend()
        runBlocking(Dispatchers.IO) {
            // check fails the test here when the credentials are refused, not later at a screen
            // that only looks signed out.
            check(KoinJavaComponent.get<UserRepository>(UserRepository::class.java).signInWithCredentials("jana.novakova@example.com", "heslo123"))
        }
    }

    /**
     * App starts Koin whenever a test's application is created, so Koin is stopped after each test
     * to let the next App start it again.
     */
    @After
    fun tearDown() = stopKoin()

    private fun open(intent: Intent, until: (ActivityScenario<MainActivity>) -> Boolean): ActivityScenario<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<App>()
        // A null component means the intent is implicit. setPackage changes the given intent so
        // that resolution looks only at this app, and a null result fails the test, naming the
        // intent, before anything is launched.
        if (intent.component == null) check(app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0) != null) { "no filter for $intent" }
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // await runs frames for up to 20 s, so the condition is checked after each frame.
        await("$intent handled") { until(scenario) }
        return scenario
    }

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /**
     * peekNextStartedActivity reads the next recorded activity start without consuming it, so
     * open's wait condition and the test's later read see the same intent. It is null while
     * nothing has been started.
     */
    private fun started(scenario: ActivityScenario<MainActivity>): Intent? {
        var intent: Intent? = null
        // onActivity runs on the main thread, so the result leaves it through the local variable.
        scenario.onActivity { intent = shadowOf(it).peekNextStartedActivity() }
        return intent
    }

    @Test
    fun passFilesLinksAndExtrasOpenThePassImport() {
        val file = "content://com.android.externalstorage.documents/document/ticket.pkpass"
        val download = "http://localhost:18765/passes/ticket.pkpass"
        // Each pair is an input and the data the import must receive. The content URI with the
        // pkpass type comes back as it is, and the passUrl query value, encoded in the link, comes
        // back decoded as the download URL.
        for ((intent, pass) in listOf(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(file), "application/vnd.apple.pkpass") to file,
            view("walletapp2://home/storage?passUrl=" + Uri.encode(download)) to download,
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("pk_pass", download) to download,
        )) {
            val scenario = open(intent) { started(it) != null }
            // The non-null assertion holds because open waited until some start had been recorded.
            val import = started(scenario)!!
            assertEquals(PassesActivity::class.java.name, import.component?.className)
            assertEquals(pass, import.data.toString())
            // The scenario is closed so that each input starts a fresh activity.
            scenario.close()
        }
    }

    @Test
    fun appDeepLinksOpenThePromotionAndTheLeafletCampaign() {
        // the promotions as an earlier visit of the promotions tab stored them (the detail shows the stored one)
        runBlocking(Dispatchers.IO) { KoinJavaComponent.get<PromotionRepository>(PromotionRepository::class.java).getPromotions() }
        // The userPromotionId parameter is empty. The id 301 comes from the path, which the next
        // block checks through the promotionId argument.
        val scenario = open(view("portmonka2://home/promotion/301?userPromotionId=")) { destination(it) == R.id.promoDetailFragment }
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment
            assertEquals("301", host.navController.currentBackStackEntry?.arguments?.getString("promotionId"))
        }
        // a link that comes while the app runs (singleTask: onNewIntent)
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, view("portmonka2://home/leaflets_detail/5011?campaignId=501")) }
        // The new intent is handled asynchronously, so the test waits for the campaign destination
        // rather than asserting at once.
        await("leaflet link") { destination(scenario) == R.id.leafletCampaignFragment }
    }

    @Test
    fun sharedBranchLinksOpenTheFilledCardFormAndThePromotion() {
        // The name is encoded so that its space survives the query string.
        val link = "https://walletapp2.app-link.example/?type=CARD&name=" + Uri.encode("Janin klub") + "&loyaltyProgramId=11&codeType=ean13&code=8594000000017"
        val scenario = open(view(link)) { destination(it) == R.id.editCardContentFragment }
        // texts() includes the values of editable fields, so this confirms that the link filled in
        // the form, not just opened it.
        await("the filled form") { texts().containsAll(listOf("Janin klub", "8594000000017")) }
        scenario.close()
        runBlocking(Dispatchers.IO) { KoinJavaComponent.get<PromotionRepository>(PromotionRepository::class.java).getPromotions() }
        // This scenario is left open, and the test ends once the promotion detail is shown.
        open(view("https://walletapp2.app-link.example/?type=PROMOTION&promo_id=301")) { destination(it) == R.id.promoDetailFragment }
    }
}

package cz.welnorex.portmonka

import cz.welnorex.portmonka.account.AccountTestSupport
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app's start: App (Koin, as the manifest names it) and MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFreshStartShowsTheLoginFlow() {
        val scenario = launchMain()
        assertEquals(R.id.loginFragment, destination(scenario))
    }

    @Test
    fun aLoggedInUserStartsOnTheCardsTabAndEachTabOpens() {
        signIn()
        val scenario = launchMain()
        assertEquals(R.id.fragment_product_list_loyalty_cards_owned, destination(scenario))
        for (tab in MainTab.entries) {
            scenario.onActivity { click(it.window.decorView, it.getString(tab.titleTextId)) }
            idle()
            assertEquals(tab.name, tab.rootDestinationId, destination(scenario))
        }
    }

    /** A start shows no logged-out message; a refused refresh token later shows it, and its OK logs out. */
    @Test
    fun aLostSessionShowsTheLoggedOutMessageOnce() {
        signIn()
        val scenario = launchMain()
        repeat(5) { idle() }
        assertNull(shownDialog())
        AccountTestSupport.backend("expireTokens", true)
        // the promotions tab loads them from the backend: the expired token's refresh is refused
        scenario.onActivity { click(it.window.decorView, it.getString(MainTab.PROMOTION.titleTextId)) }
        AccountTestSupport.awaitUntil { shownDialog() != null }
        scenario.onActivity {
            assertNotNull(find(shownDialog()!!, it.getString(R.string.application_logged_out_title), clickable = false))
            click(shownDialog()!!, it.getString(android.R.string.ok))
        }
        AccountTestSupport.awaitUntil { destination(scenario) == R.id.loginFragment }
        repeat(5) { idle() }
        assertNull(shownDialog())
    }

    private fun shownDialog(): View? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    companion object {
        fun signIn() {
            startBackend()
            runBlocking(Dispatchers.IO) {
                check(KoinJavaComponent.get<UserRepository>(UserRepository::class.java).signInWithCredentials("jana.novakova@example.com", "heslo123"))
            }
        }

        fun startBackend() {
            AccountTestSupport.backend("ensureStarted", 18765)
        }

        fun idle() {
            repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        /** Starts the backend stand-in, then MainActivity, and waits until its first screen is shown. */
        fun launchMain(): ActivityScenario<MainActivity> {
            startBackend()
            val scenario = ActivityScenario.launch(MainActivity::class.java)
            val end = System.currentTimeMillis() + 10_000
            while (destination(scenario) == null) {
                check(System.currentTimeMillis() < end) { "no first screen" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            idle()
            return scenario
        }

        fun destination(scenario: ActivityScenario<MainActivity>): Int? {
            var id: Int? = null
            scenario.onActivity {
                val host = it.supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment?
                id = host?.navController?.currentDestination?.id
            }
            return id
        }

        /** Waits until the activity shows a Compose element to click whose merged texts hold [text], then clicks it. */
        fun clickWhenShown(scenario: ActivityScenario<MainActivity>, text: String) {
            AccountTestSupport.awaitUntil { var shown = false; scenario.onActivity { shown = find(it.window.decorView, text) != null }; shown }
            scenario.onActivity { click(it.window.decorView, text) }
            idle()
        }

        /** Clicks the shown Compose element whose merged texts hold [text]. */
        fun click(view: View, text: String) {
            check(find(view, text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true) { "no \"$text\" to click" }
        }

        /** The shown Compose element whose merged texts hold [text] (in any case: buttons show their labels in capitals), one that clicks unless [clickable] is false. */
        fun find(view: View, text: String, clickable: Boolean = true): SemanticsNode? {
            if (!view.isShown) return null
            // a Compose root may host views that hold Compose roots of their own (a NavHostFragment's screens)
            if (view is ViewRootForTest) find(view.semanticsOwner.rootSemanticsNode, text, clickable)?.let { return it }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, clickable)?.let { return it }
            return null
        }

        private fun find(node: SemanticsNode, text: String, clickable: Boolean): SemanticsNode? {
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            if (texts.any { it.equals(text, ignoreCase = true) } && (!clickable || node.config.getOrNull(SemanticsActions.OnClick) != null)) return node
            return node.children.firstNotNullOfOrNull { find(it, text, clickable) }
        }
    }
}

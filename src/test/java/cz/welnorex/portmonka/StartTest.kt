package cz.welnorex.portmonka

import cz.welnorex.portmonka.account.AccountTestSupport
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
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
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration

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

    /** A tab tapped on the account router (beside the tabs' graph, nobody signed in) opens its tab with the backend's offers. */
    @Test
    fun aTabTappedOnTheAccountRouterOpensIt() {
        val app = ApplicationProvider.getApplicationContext<App>()
        launchMain().use { scenario ->
            tap(app.getString(R.string.tutorial_create_account))
            await("the account router") { destination(scenario) == R.id.accountRouterFragment }
            tap(app.getString(MainTab.PROMOTION.titleTextId))
            await("the offers tab") { destination(scenario) == R.id.fragment_customer_promotions }
            awaitText("Sleva 10 % na ovoce")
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
            AccountTestSupport.awaitCountries() // a user logs in after the first screen
        }

        fun idle() {
            repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        /** One frame's time (animations run on), then a layout pass of each shown window (measure, layout, pre-draw). */
        fun frame() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            for (root in windows()) {
                root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
                root.layout(root.left, root.top, root.right, root.bottom)
                root.viewTreeObserver.dispatchOnPreDraw()
            }
        }

        /** The windows shown, the topmost last: the resumed activity's, its dialogs' and sheets' (a stopped activity's are left alone). */
        fun windows(): List<View> {
            val resumed = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            return WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }.filter { root ->
                resumed.any { activity -> root == activity.window.decorView || generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
            }
        }

        /** The semantics nodes the windows show, the fragments' Compose views within included, each laid out first (Robolectric draws no frames). */
        fun nodes(view: View? = null): List<SemanticsNode> = when {
            view == null -> windows().flatMap { nodes(it) }
            !view.isShown -> emptyList()
            view is ViewRootForTest -> { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode) + children(view) }
            else -> children(view)
        }

        private fun children(view: View) = if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()

        private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

        /** The texts the windows show, the fields' values included, in drawing order. */
        fun texts(): List<String> = nodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        }

        /** Runs frames until [shown] gives a value (false counts as none), for at most 20 s; a failure names [what] and the texts shown. */
        fun <T : Any> await(what: String, shown: () -> T?): T {
            val end = System.currentTimeMillis() + 20_000
            while (true) {
                frame()
                shown()?.takeIf { it != false }?.let { return it }
                check(System.currentTimeMillis() < end) { "no $what in ${texts()}" }
                Thread.sleep(10)
            }
        }

        fun awaitText(text: String) = await(text) { text in texts() }

        /** Waits until [text] is shown, then clicks it in the topmost window that shows it. */
        fun tap(text: String) {
            click(await(text) { windows().lastOrNull { find(it, text) != null } }, text)
            repeat(3) { frame() }
        }

        /** Types [text] into the shown field labelled [label]. */
        fun type(label: String, text: String) {
            val field = await(label) { windows().firstNotNullOfOrNull { find(it, label)?.takeIf { n -> SemanticsActions.SetText in n.config } } }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            repeat(3) { frame() }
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

        /** Clicks the shown Compose element whose merged texts hold [text]. */
        fun click(view: View, text: String) {
            check(find(view, text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true) { "no \"$text\" to click" }
        }

        /** The shown Compose element whose merged texts hold [text] (in any case: buttons show their labels in capitals), one that clicks unless [clickable] is false; each Compose view is laid out first. */
        fun find(view: View, text: String, clickable: Boolean = true): SemanticsNode? {
            if (!view.isShown) return null
            // a Compose root may host views that hold Compose roots of their own (a NavHostFragment's screens)
            if (view is ViewRootForTest) { view.measureAndLayoutForTest(); find(view.semanticsOwner.rootSemanticsNode, text, clickable)?.let { return it } }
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

package cz.welnorex.portmonka

import cz.welnorex.portmonka.account.AccountTestSupport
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        startBackend()
        runBlocking(Dispatchers.IO) {
            check(KoinJavaComponent.get<UserRepository>(UserRepository::class.java).signInWithCredentials("jana.novakova@example.com", "heslo123"))
        }
        val scenario = launchMain()
        assertEquals(R.id.fragment_product_list_loyalty_cards_owned, destination(scenario))
        for (tab in MainTab.entries) {
            scenario.onActivity { click(it.window.decorView, it.getString(tab.titleTextId)) }
            idle()
            assertEquals(tab.name, tab.rootDestinationId, destination(scenario))
        }
    }

    companion object {
        fun startBackend() {
            AccountTestSupport.backend("ensureStarted", 18765)
        }

        fun idle() {
            repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        /** One frame's time (animations run on), then a layout pass of each shown window (measure, layout, pre-draw). */
        fun frame() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val windows = WindowManagerGlobal.getInstance()
            for (root in windows.viewRootNames.map { windows.getRootView(it) }) {
                root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
                root.layout(root.left, root.top, root.right, root.bottom)
                root.viewTreeObserver.dispatchOnPreDraw()
            }
        }

        /** The windows shown: the activity's, its dialogs' and sheets'. */
        fun windows(): List<View> = WindowManagerGlobal.getInstance().run { viewRootNames.map { getRootView(it) } }

        /** The semantics nodes the windows show, the fragments' Compose views within included, each laid out first (Robolectric draws no frames). */
        fun nodes(view: View? = null): List<SemanticsNode> = when {
            view == null -> windows().flatMap { nodes(it) }
            !view.isShown -> emptyList()
            view is ViewRootForTest -> { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode) + children(view) }
            else -> children(view)
        }

        private fun children(view: View) = if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()

        private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

        fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

        /** Runs frames until [until] holds, for at most 10 s; a failure names [what] and the texts shown. */
        fun await(what: String, until: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                frame()
                if (until()) return
                check(System.currentTimeMillis() < end) { "no $what in ${texts()}" }
                Thread.sleep(10)
            }
        }

        /** Clicks the element showing [text] (in any case: buttons show theirs in capitals), or the clickable one around it, once shown. */
        fun tap(text: String) {
            var target: SemanticsNode? = null
            await(text) {
                target = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) } }
                    ?.let { generateSequence(it) { node -> node.parent }.firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null } }
                target != null
            }
            target!!.config[SemanticsActions.OnClick].action!!()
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

        fun find(view: View, text: String): SemanticsNode? {
            if (!view.isShown) return null
            if (view is ViewRootForTest) return find(view.semanticsOwner.rootSemanticsNode, text)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
            return null
        }

        private fun find(node: SemanticsNode, text: String): SemanticsNode? {
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            if (text in texts && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
            return node.children.firstNotNullOfOrNull { find(it, text) }
        }
    }
}

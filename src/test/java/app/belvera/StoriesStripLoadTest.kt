/*
 * Starts the backend, signs a user in, launches the main activity and polls until a visible
 * stories strip holds stories, then checks their names in order. It also checks that loading
 * widget 1 ends in an error state. The companion's search walks the view tree depth first.
 * tearDown closes and clears the shared SDK session so the next test starts without one.
 */
package app.belvera

import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.SdkSession
import widget.StoriesView

/** The cards tab's stories strip (widget 8297) loads its stories from the stories service stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StoriesStripLoadTest {
    @After
    fun stopApp() = stopKoin()

    @After
    fun tearDown() {
        SdkSession.instance?.database?.close()
        SdkSession.instance = null
    }

    @Test
    fun cardsTabShowsTheWidgetsStories() {
        StartTest.startBackend()
        // Sign-in runs off the main thread, and check fails the test at once if it returns false.
        runBlocking(Dispatchers.IO) { check(AccountTestSupport.get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123")) }
        val scenario = StartTest.launchMain()
        var shown: List<String?> = emptyList()
        // Each pass advances a frame and reads the strip's story names on the activity's thread,
        // until the list is non-empty.
        awaitUntil {
            StartTest.frame()
            scenario.onActivity { shown = strip(it.window.decorView)?.storiesAdapter?.stories.orEmpty().map { s -> s.story.name } }
            shown.isNotEmpty()
        }
        assertEquals(listOf("Jarní slevy", "Nové karty v aplikaci", "Letáky týdne"), shown)
        // An unknown widget fails to load and has nothing saved to fall back on.
        val unknown = runBlocking { StoryLoader(1L, null, SdkSession.instance.database).loadWidgetStories(1).toList().last() }
        assertEquals(true, unknown is StoryLoadState.Error)
    }

    companion object {
        /** The stories strip the window shows, if any. */
        fun strip(view: View): StoriesView? = when {
            // A hidden view and its whole subtree are skipped, so only a shown strip can match;
            // among children, the first match in index order wins.
            !view.isShown -> null
            view is StoriesView -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { strip(view.getChildAt(it)) }
            else -> null
        }
    }
}

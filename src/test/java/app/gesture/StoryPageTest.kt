/*
 * Tests the story viewer and its drag handling. The first test builds an SDK session, loads widget
 * 8297's stories and puts them in SliderDataBridge. It then opens StoryViewerActivity on the first
 * story and drives it by calling the page's JavaScript bridge as the page script would: one action
 * moves to the next story, another closes the viewer. The other two tests attach a drag controller
 * to a bare web view and replay touch events through its touch listener, checking whether the
 * close callback fires.
 */
package app.gesture

import cz.welnorex.portmonka.account.AccountTestSupport
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import app.belvera.StoryLoadState
import app.belvera.StoryLoader
import app.calbedex.model.WidgetWithStories
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.Environment
import sdk.SdkSession
import java.time.Duration

/** A story opened from the cards tab's strip plays in its viewer page, whose script drives the viewer through the bridge. */
@RunWith(RobolectricTestRunner::class)
class StoryPageTest {
    @After
    fun stopApp() = stopKoin()

    @After
    fun tearDown() {
        // Closing the database and clearing the instance keeps the next test from reusing this
        // session.
        SdkSession.instance?.database?.close()
        SdkSession.instance = null
    }

    /** Runs the main thread until the viewer shows a page for [position] (the stories database answers on its own threads). */
    private fun page(viewer: StoryViewerFragment, position: Int): StoryPageFragment {
        // Tries up to 100 times, each time advancing the main looper 50 ms and sleeping 20 ms.
        // That is about 5 s of looper time and 2 s of real sleep before "no page" fails the test.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Only a resumed page at the wanted position counts; the first one found is returned.
            viewer.childFragmentManager.fragments.filterIsInstance<StoryPageFragment>()
                .firstOrNull { it.storyPosition == position && it.isResumed }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no page $position")
    }

    @Test
    fun pageLoadsItsStoryAndItsScriptMovesOnAndClosesTheViewer() {
        AccountTestSupport.backend("ensureStarted", 18765)
        val session = SdkSession(ApplicationProvider.getApplicationContext(), Environment.EU)
        SdkSession.instance = session
        // What the strip hands the viewer when its first story is tapped.
        val stories = runBlocking {
            ((StoryLoader(8297L, null, session.database).loadWidgetStories(1).toList().last() as StoryLoadState.Success).data as WidgetWithStories).stories
        }
        // The list goes in before the activity is built; the bundle then names the widget and the
        // first story's id.
        SliderDataBridge.stories = ArrayList(stories)
        val data = Bundle().apply { putLong("widgetId", 8297L); putLong("id", stories[0].story.id) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), StoryViewerActivity::class.java).putExtra("data", data)
        val activity = Robolectric.buildActivity(StoryViewerActivity::class.java, intent).setup().get()
        val viewer = activity.supportFragmentManager.fragments.single() as StoryViewerFragment

        val web = shadowOf(page(viewer, 0).webView)
        // Page 0 must load its story's handle from the backend, with the platform parameter first.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(
            "http://localhost:18765/stories/STORIFYME_ACCOUNT_ID/${stories[0].story.handle}?platform=android"))

        // The page's script calls the bridge it was given.
        val bridge = web.getJavascriptInterface(StoryPageFragment.JS_INTERFACE_NAME) as StorifymeJavaScriptInterface
        bridge.executeAction("""{"action":"OPEN_NEXT_STORY"}""")
        // Waits for page 1 to resume, then checks that the pager moved to it.
        page(viewer, 1)
        assertEquals(1, viewer.viewPager.currentItem)

        bridge.executeAction("""{"action":"STORY_CLOSED","widget":8297,"story":${stories[1].story.id}}""")
        // Idling the main looper lets the close action run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDownwardDragOnTheFirstShortIsKeptFromThePageAndClosesPast500px() {
        val web = StorifymeWebView(ApplicationProvider.getApplicationContext())
        var closed = false
        // The web view is 1000 by 1000, and only the last callback, the close one, sets the flag.
        SwipeGesture().apply { attachTouchListener(web, 0, 1000f, 1000f, null, {}, {}, { closed = true }); setEnabled(true) }
        val drag = shadowOf(web).onTouchListener
        fun event(action: Int, y: Float) = MotionEvent.obtain(0L, 0L, action, 100f, y, 0)
        drag.onTouch(web, event(MotionEvent.ACTION_DOWN, 100f))
        // A move from y 100 to 700 (600 px down) must be consumed by the listener rather than
        // passed on to the page.
        assertTrue(drag.onTouch(web, event(MotionEvent.ACTION_MOVE, 700f)))
        // Releasing after 600 px of downward travel, past the 500 px of the test's name, must fire
        // close.
        drag.onTouch(web, event(MotionEvent.ACTION_UP, 700f))
        assertTrue(closed)
    }

    @Test
    fun aViewerDragThatTurnsDownwardIsNotDismissedByItsEarlierSidewaysTravel() {
        val web = StorifymeWebView(ApplicationProvider.getApplicationContext())
        var closed = false
        WebViewTouchController().apply { attachTouchListener(web, 0, 1000f, 1000f, null, {}, {}, { closed = true }); setEnabled(true) }
        val drag = shadowOf(web).onTouchListener
        fun event(action: Int, x: Float, y: Float) = MotionEvent.obtain(0L, 0L, action, x, y, 0)
        drag.onTouch(web, event(MotionEvent.ACTION_DOWN, 100f, 100f))
        // Travel is 60 sideways and 50 down at first, then 70 sideways and 200 down in total. The
        // close callback must not fire for this gesture.
        drag.onTouch(web, event(MotionEvent.ACTION_MOVE, 160f, 150f))
        drag.onTouch(web, event(MotionEvent.ACTION_MOVE, 170f, 300f))
        drag.onTouch(web, event(MotionEvent.ACTION_UP, 170f, 300f))
        assertFalse(closed)
    }
}

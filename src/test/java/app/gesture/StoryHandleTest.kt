package app.gesture

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.ui.slider.CalbedexMeHandlerActivity
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import cz.welnorex.portmonka.account.AccountTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.Environment
import sdk.SdkSession

/** The stories SDK's handle activity, started with a story's handle, shows that story's page. */
@RunWith(RobolectricTestRunner::class)
class StoryHandleTest {
    @After
    fun stopApp() = stopKoin()

    @After
    fun tearDown() {
        SdkSession.instance?.database?.close()
        SdkSession.instance = null
        StoryResumeStore.widgetId = null // the resume state a test has loaded
        StoryResumeStore.state = null
    }

    /** The backend stand-in and a stories SDK session on it. */
    private fun startSession(): SdkSession {
        AccountTestSupport.backend("ensureStarted", 18765)
        return SdkSession(ApplicationProvider.getApplicationContext(), Environment.EU).also { SdkSession.instance = it }
    }

    /** Starts the handle activity with the story handle "jarni-slevy"; gives its story page's web view. */
    private fun openHandle() = shadowOf(
        Robolectric.buildActivity(CalbedexMeHandlerActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CalbedexMeHandlerActivity::class.java).putExtra("handle", "jarni-slevy"))
            .setup().get().findViewById<StorifymeWebView>(R.id.webview_main)
    )

    @Test
    fun theHandleActivityShowsTheStoryOfItsHandle() {
        val session = startSession()
        val page = openHandle().lastLoadedUrl
        assertEquals("${session.baseUrl}stories/${session.accountId}/jarni-slevy?platform=android&version=2.4.18&show_tutorial=true", page)
    }

    /** The slide the page reports as open is where the handle's story opens next time (a story widget's stories, once shown, resume where they stopped). */
    @Test
    fun theHandlesStoryOpensAgainAtTheSlideItWasLeftAt() {
        startSession()
        StoryResumeStore.load(1L, null)
        val bridge = openHandle().getJavascriptInterface(StoryPageFragment.JS_INTERFACE_NAME) as StorifymeJavaScriptInterface
        bridge.executeAction("""{"action":"STORY_SLIDE_OPEN","data":{"current":3}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val page = openHandle().lastLoadedUrl
        assertTrue(page, page.endsWith("&page=3"))
    }
}

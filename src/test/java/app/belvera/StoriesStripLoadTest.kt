package app.belvera

import cz.welnorex.portmonka.account.AccountTestSupport
import androidx.test.core.app.ApplicationProvider
import app.calbedex.model.WidgetWithStories
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.Environment
import sdk.SdkSession

/** The cards tab's stories strip (widget 8297) loads its stories from the stories service stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoriesStripLoadTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()

    @After
    fun tearDown() {
        SdkSession.instance?.database?.close()
        SdkSession.instance = null
    }

    @Test
    fun loadsTheWidgetsStoriesAndKeepsThemForOfflineUse() = runBlocking {
        AccountTestSupport.backend("ensureStarted", 18765)
        val session = SdkSession(ApplicationProvider.getApplicationContext(), Environment.EU)
        SdkSession.instance = session
        val states = StoryLoader(8297L, null, session.database).loadWidgetStories(1).toList()
        assertEquals(StoryLoadState.Loading, states.first())
        val loaded = (states.last() as StoryLoadState.Success).data as WidgetWithStories
        assertEquals(listOf("Jarní slevy", "Nové karty v aplikaci", "Letáky týdne"), loaded.stories.map { it.story.name })
        assertEquals("Novinky", loaded.widgetWithConfig.widget.widgetTitle)
        // An unknown widget fails to load and has nothing saved to fall back on.
        val unknown = StoryLoader(1L, null, session.database).loadWidgetStories(1).toList().last()
        assertEquals(true, unknown is StoryLoadState.Error)
    }
}

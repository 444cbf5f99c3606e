package cz.welnorex.portmonka.passes.util.work

import android.content.Intent
import android.net.Uri
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.messaging.startWorkManager
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.passesModule
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import kotlinx.coroutines.runBlocking
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A link opened in the passes screen: PassDownloadWorker downloads a .pkpass and imports it; anything else fails. */
@RunWith(RobolectricTestRunner::class)
class PassDownloadTest {

    @After
    fun tearDown() = AccountTestSupport.stop()

    @Before
    fun setUp() {
        AccountTestSupport.start()
        loadKoinModules(passesModule)
        startWorkManager()
        assertTrue(runBlocking { get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123") })
    }

    private fun open(link: String) =
        Robolectric.buildActivity(PassesActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

    @Test
    fun openedPassLinkIsDownloadedAndImported() {
        open("http://localhost:18765/issuer/passes/pass.cz.divadlo/D-1.pkpass")

        val repo = get<PassRepository>()
        awaitUntil { repo.getPassListFromSettings(Page.ALL).blockingFirst().isNotEmpty() }
        assertEquals("Divadlo Brno", repo.getPassListFromSettings(Page.ALL).blockingFirst().single().logoText)
    }

    @Test
    fun linkToAnythingButAPassFailsWithItsUrl() {
        val link = "http://localhost:18765/img/kino.png"
        open(link)

        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        awaitUntil { work.getWorkInfosByTag(PassDownloadWorker::class.java.name).get().single().state.isFinished }
        val info = work.getWorkInfosByTag(PassDownloadWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals(link, info.outputData.getString(PassDownloadWorker.KEY_INVALID_FILE_URL))
        assertTrue(get<PassRepository>().getPassListFromSettings(Page.ALL).blockingFirst().isEmpty())
    }
}

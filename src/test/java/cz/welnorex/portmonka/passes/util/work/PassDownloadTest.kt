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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A pass link opened in the passes screen: PassDownloadWorker downloads the .pkpass and imports it. */
@RunWith(RobolectricTestRunner::class)
class PassDownloadTest {

    @After
    fun tearDown() = AccountTestSupport.stop()

    @Test
    fun openedPassLinkIsDownloadedAndImported() {
        AccountTestSupport.start()
        loadKoinModules(passesModule)
        startWorkManager()
        assertTrue(runBlocking { get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123") })
        val link = Uri.parse("http://localhost:18765/issuer/passes/pass.cz.divadlo/D-1.pkpass")

        Robolectric.buildActivity(PassesActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()

        val repo = get<PassRepository>()
        awaitUntil { repo.getPassListFromSettings(Page.ALL).blockingFirst().isNotEmpty() }
        assertEquals("Divadlo Brno", repo.getPassListFromSettings(Page.ALL).blockingFirst().single().logoText)
    }
}

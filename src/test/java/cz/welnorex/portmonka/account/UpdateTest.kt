package cz.welnorex.portmonka.account

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainTab
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.awaitText
import cz.welnorex.portmonka.StartTest.Companion.destination
import cz.welnorex.portmonka.StartTest.Companion.idle
import cz.welnorex.portmonka.StartTest.Companion.launchMain
import cz.welnorex.portmonka.StartTest.Companion.signIn
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.backend
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.update.UpdateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** S2: the update screen shows the remote config's texts and contacts support with the user's id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UpdateTest {
    private val appVersionCode = 104278

    @After fun tearDown() = AccountTestSupport.stop()

    @Test
    fun updateScreenShowsTheTextsAndTheContactId() {
        AccountTestSupport.start()
        val users = get<UserRepository>()
        runBlocking { users.signInWithCredentials("jana.novakova@example.com", "heslo123"); users.updateProfile() }
        val updates = get<UpdateRepository>()
        assertNull(runBlocking { updates.showUpdateScreen(appVersionCode) })
        val viewModel = UpdateViewModel(updates, users)
        awaitUntil { viewModel.uiState.value.updateData != null }
        viewModel.updateTexts("cs")
        awaitUntil { viewModel.uiState.value.title == "Nová verze" }
        viewModel.onContactUsClicked()
        awaitUntil { viewModel.uiState.value.contactSupport != null }
        assertEquals(runBlocking { users.getUserProfile(false) }!!.id, viewModel.uiState.value.contactSupport)
    }

    /** S2: a tab tapped on the mandatory update screen of a logged-in start opens its tab. */
    @Test
    fun aTabTappedOnTheMandatoryUpdateScreenOpensIt() {
        withBlockedVersion { _, _ ->
            signIn()
            launchMain().use { scenario ->
                awaitUntil { destination(scenario) == R.id.appMandatoryUpdateDialogFragment }
                tap(ApplicationProvider.getApplicationContext<Context>().getString(MainTab.PROMOTION.titleTextId))
                awaitUntil { destination(scenario) == R.id.fragment_customer_promotions }
            }
        }
    }

    /** S2: contact us on the mandatory update screen of a device with no e-mail app says that it failed. */
    @Test
    fun contactUsWithNoEmailAppSaysItFailed() {
        withBlockedVersion { _, _ ->
            signIn()
            launchMain().use { scenario ->
                awaitUntil { destination(scenario) == R.id.appMandatoryUpdateDialogFragment }
                val app = ApplicationProvider.getApplicationContext<App>()
                shadowOf(app).checkActivities(true)
                tap(app.getString(R.string.contact_us_btn_title))
                awaitText(app.getString(R.string.error_occurred_mail_title))
            }
        }
    }

    /** S2, S3: from the start, a blocked version gets the mandatory update screen (its button opens the app's store page); a version only allowed since a later one gets the optional dialog, once. */
    @Test
    fun theStartShowsTheMandatoryScreenOrTheOptionalDialogOnce() {
        withBlockedVersion { seed, file ->
            var scenario = launchMain()
            awaitUntil { destination(scenario) == R.id.appMandatoryUpdateDialogFragment }
            tap(ApplicationProvider.getApplicationContext<Context>().getString(R.string.update_btn_title))
            scenario.onActivity { assertEquals("market://details?id=${it.packageName}", shadowOf(it).nextStartedActivity.dataString) }
            scenario.close()
            file.writeText(seed.replace("\"allow_since_versions\": 100000", "\"allow_since_versions\": 200000"))
            backend("reset")
            scenario = launchMain()
            awaitUntil { destination(scenario) == R.id.resultDialogFragment }
            scenario.onActivity { ShadowDialog.getLatestDialog().onBackPressed() }
            repeat(10) { idle() }
            // a new resume checks the version again: the dialog was seen
            scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            repeat(10) { idle() }
            assertEquals(R.id.loginFragment, destination(scenario))
        }
    }

    /** Runs [body] against a backend whose seed (the bundled one, in [file]) blocks this version with the mandatory update; [body] may write [file] again and reset the backend. */
    private fun withBlockedVersion(body: (seed: String, file: File) -> Unit) {
        val seed = ClassLoader.getSystemClassLoader().getResourceAsStream("seed.json")!!.reader().readText()
        val file = File.createTempFile("seed", ".json")
        System.setProperty("backend.seed", file.path)
        try {
            file.writeText(seed.replace("\"block_versions\": [], \"contact_us\": false, \"type\": \"optional_update\"", "\"block_versions\": [$appVersionCode], \"contact_us\": false, \"type\": \"mandatory_update\""))
            backend("reset")
            body(seed, file)
        } finally {
            System.clearProperty("backend.seed")
            backend("reset")
        }
    }
}

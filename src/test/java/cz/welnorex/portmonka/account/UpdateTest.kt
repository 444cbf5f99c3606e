package cz.welnorex.portmonka.account

import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.backend
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.update.UpdateRepository
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.update.UpdateType
import cz.welnorex.portmonka.update.UpdateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** S2: the update screen shows the remote config's texts and contacts support with the user's id; a blocked version must update. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val appVersionCode = 104278

    @Before fun setUp() = AccountTestSupport.start()

    @After fun tearDown() = AccountTestSupport.stop()

    @Test
    fun updateScreenShowsTheTextsAndTheContactId() {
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

    @Test
    fun blockedVersionGetsTheMandatoryUpdate() {
        val seed = ClassLoader.getSystemClassLoader().getResourceAsStream("seed.json")!!.reader().readText()
            .replace("\"android\": {\"allow_since_versions\": 100000, \"block_versions\": []", "\"android\": {\"allow_since_versions\": 100000, \"block_versions\": [$appVersionCode]")
        val file = File.createTempFile("seed", ".json").apply { writeText(seed) }
        System.setProperty("backend.seed", file.path)
        try {
            backend("reset")
            assertEquals(UpdateType.OPTIONAL, runBlocking { get<UpdateRepository>().showUpdateScreen(appVersionCode) })
            file.writeText(seed.replaceFirst("\"optional_update\"", "\"mandatory_update\""))
            backend("reset")
            assertEquals(UpdateType.MANDATORY, runBlocking { get<UpdateRepository>().showUpdateScreen(appVersionCode) })
        } finally {
            System.clearProperty("backend.seed")
            backend("reset")
        }
    }
}

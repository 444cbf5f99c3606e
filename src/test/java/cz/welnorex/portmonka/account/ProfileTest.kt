/*
 * Signs in and loads the profile before each test, then edits ProfileViewModel and saves it. The
 * saved result is read back through UserRepository.getUserProfile(true). loadedForm waits for the
 * form to fill before editing, and save waits for the save flag. The photo test also uploads a
 * cached file and removes it.
 */
package cz.welnorex.portmonka.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.profile.ProfileViewModel
import cz.welnorex.portmonka.profile.removePhotoCoroutine
import cz.welnorex.portmonka.profile.saveProfileCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** M4/M5: the profile form saves to the account; a cropped photo is uploaded with it and can be removed. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * A getter, so each use resolves UserRepository from the graph that setUp started.
     */
    private val users get() = get<UserRepository>()

    /**
     * The sign-in result is not checked here; a failed login shows later as a form that never
     * fills.
     */
    @Before fun setUp() {
        AccountTestSupport.start()
        runBlocking {
            users.signInWithCredentials("jana.novakova@example.com", "heslo123")
            users.updateProfile()
        }
    }

    @After fun tearDown() = AccountTestSupport.stop()

    // The contact e-mail is filled in: the backend stand-in refuses an empty one (requests-account.md).
    private fun loadedForm() = ProfileViewModel(get(), get()).apply {
        // Edits are made only after the loaded values have reached the form.
        awaitUntil { uiState.value.name == "Jana" }
        setEmail("jana@example.com")
    }

    /**
     * profileSavedSuccessfully stays null until the save ends, then must be true.
     */
    private fun save(viewModel: ProfileViewModel) {
        viewModel.saveProfileCoroutine()
        awaitUntil { viewModel.uiState.value.profileSavedSuccessfully != null }
        assertEquals(true, viewModel.uiState.value.profileSavedSuccessfully)
    }

    @Test
    fun editedFieldsReachTheAccount() {
        val viewModel = loadedForm()
        viewModel.setSurname("Dvořáková")
        viewModel.setCity("Brno")
        save(viewModel)
        // getUserProfile(true) reads the profile back, showing the fields reached the account.
        val stored = runBlocking { users.getUserProfile(true) }!!
        assertEquals("Dvořáková", stored.surname)
        assertEquals("Brno", stored.city)
    }

    @Test
    fun photoIsUploadedAndRemoved() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A tiny file is written at the cache path the cropped picture is taken from.
        val cropped = File(context.cacheDir, "profile_1.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val viewModel = loadedForm()
        viewModel.setTempPictureUri(cropped.path)
        // imageUri changes asynchronously, so saving waits until it holds the file's path.
        awaitUntil { viewModel.uiState.value.imageUri == cropped.path }
        save(viewModel)
        assertNotNull(runBlocking { users.getUserProfile(true) }!!.photo)

        viewModel.removePhotoCoroutine()
        // Both conditions are needed: imageUri clears while loading may still be running.
        awaitUntil { viewModel.uiState.value.imageUri == null && !viewModel.uiState.value.loadingVisible }
        assertNull(runBlocking { users.getUserProfile(true) }!!.photo)
    }
}

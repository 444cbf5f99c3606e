/*
 * Exercises ChangePasswordViewModel against the local backend with the data layer's Koin modules.
 * Each test starts those modules and signs the user in, and afterwards the database is closed and
 * Koin stopped. change fills in the current password and the repeated new one, waits until saving
 * is enabled, saves, and polls until either the success or the failure dialog flag is set.
 */
package cz.welnorex.portmonka.account

import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.password.ChangePasswordViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M10: the logged-in user changes the password (and logs in with the new one); a wrong current one is refused. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val email = "jana.novakova@example.com"

    @Before fun setUp() {
        AccountTestSupport.start()
        assertTrue(runBlocking { get<UserRepository>().signInWithCredentials(email, "heslo123") })
    }

    @After fun tearDown() = AccountTestSupport.stop()

    /**
     * The state updates through the main looper, so each wait runs that looper until the expected
     * flag appears, for up to 10 s.
     */
    private fun change(old: String) = ChangePasswordViewModel(get()).apply {
        setOldPassword(old)
        setNewPassword("noveheslo1")
        setNewPasswordVerify("noveheslo1")
        awaitUntil { uiState.value.buttonEnabled }
        onSaveClicked()
        awaitUntil { uiState.value.run { showSuccessDialog || showFailedDialog } }
    }

    @Test
    fun passwordIsChanged() {
        // A success clears the current-password field, and the new password must then sign in.
        val viewModel = change("heslo123")
        assertTrue(viewModel.uiState.value.showSuccessDialog)
        assertEquals("", viewModel.uiState.value.oldPassword)
        assertTrue(runBlocking { get<UserRepository>().signInWithCredentials(email, "noveheslo1") })
    }

    @Test
    fun wrongCurrentPasswordIsRefused() {
        // A refused change keeps the mistyped current password in the field.
        val viewModel = change("spatneheslo")
        assertTrue(viewModel.uiState.value.showFailedDialog)
        assertEquals("spatneheslo", viewModel.uiState.value.oldPassword)
    }
}

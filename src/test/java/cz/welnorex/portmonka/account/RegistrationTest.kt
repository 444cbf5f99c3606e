/*
 * Builds CredentialsRegisterVM with its fields filled through register. It then either checks the
 * button flag directly or clicks register and waits for one of the two result dialogs. A new
 * account is proved by signing in with it afterwards.
 */
package cz.welnorex.portmonka.account

import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.login.credentials.register.CredentialsRegisterVM
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L7: registering with e-mail and a repeated password creates an account; a taken e-mail is refused. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Before fun setUp() = AccountTestSupport.start()

    @After fun tearDown() = AccountTestSupport.stop()

    /**
     * repeated defaults to password, so the matching case needs only two arguments.
     */
    private fun register(email: String, password: String, repeated: String = password) =
        CredentialsRegisterVM(get(), get()).apply {
            updateEmail(email)
            onPasswordChange(password)
            onPasswordRepeatChange(repeated)
        }

    @Test
    fun newAccountCanLogIn() {
        val viewModel = register("petr.novy@example.com", "tajneheslo")
        // Asserted without waiting, since the field updates above set the flag directly.
        assertTrue(viewModel.uiState.value.registerButtonEnabled)
        viewModel.onRegisterClicked()
        awaitUntil { viewModel.uiState.value.run { showSuccessDialog || showRegisterFailDialog } }
        assertTrue(viewModel.uiState.value.showSuccessDialog)
        // Signing in afterwards proves the account was created.
        assertTrue(runBlocking { get<UserRepository>().signInWithCredentials("petr.novy@example.com", "tajneheslo") })
    }

    @Test
    fun takenEmailIsRefused() {
        // This e-mail already has an account; the other account tests sign in with it.
        val viewModel = register("jana.novakova@example.com", "tajneheslo")
        viewModel.onRegisterClicked()
        awaitUntil { viewModel.uiState.value.run { showSuccessDialog || showRegisterFailDialog } }
        assertTrue(viewModel.uiState.value.showRegisterFailDialog)
    }

    @Test
    fun shortOrUnrepeatedPasswordKeepsTheButtonOff() {
        // "kratke" has 6 characters and is refused; "tajneheslo" has 10 and passes, so the minimum
        // lies between 7 and 10.
        assertFalse(register("petr.novy@example.com", "kratke").uiState.value.registerButtonEnabled)
        // The password is long enough, but the repeat "jineheslo" differs.
        assertFalse(register("petr.novy@example.com", "tajneheslo", "jineheslo").uiState.value.registerButtonEnabled)
    }
}

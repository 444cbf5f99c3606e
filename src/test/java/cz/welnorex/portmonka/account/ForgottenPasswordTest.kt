package cz.welnorex.portmonka.account

import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.login.forgottenPassword.ForgottenPasswordVM
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L8: a known e-mail gets the reset link (success dialog); an unknown one is refused (failure dialog). */
@RunWith(RobolectricTestRunner::class)
class ForgottenPasswordTest {
    @Before fun setUp() = AccountTestSupport.start()

    @After fun tearDown() = AccountTestSupport.stop()

    private fun request(email: String) = ForgottenPasswordVM(get()).apply {
        onEmailChanged(email)
        awaitUntil { uiState.value.buttonEnabled }
        onForgottenPasswordClicked()
        awaitUntil { uiState.value.run { showSuccessDialog || showFailedDialog } }
    }

    @Test
    fun knownEmailGetsTheResetLink() {
        assertTrue(request("jana.novakova@example.com").uiState.value.showSuccessDialog)
    }

    @Test
    fun unknownEmailIsRefused() {
        val viewModel = request("nobody@example.com")
        assertTrue(viewModel.uiState.value.showFailedDialog)
        assertFalse(viewModel.uiState.value.showSuccessDialog)
    }
}

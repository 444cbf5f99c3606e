/*
 * Checks the forgotten-password flow in two ways. The first test drives the real main activity
 * through taps and typed text and finds the success title in Robolectric's latest dialog. The
 * second builds ForgottenPasswordVM straight from the Koin graph that AccountTestSupport.start()
 * sets up and reads its state flags. Only the second test calls start(); the first relies on App,
 * set in @Config, for its setup.
 */
package cz.welnorex.portmonka.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.find
import cz.welnorex.portmonka.StartTest.Companion.type
import cz.welnorex.portmonka.StartTest.Companion.launchMain
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.login.forgottenPassword.ForgottenPasswordVM
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** L8: a known e-mail gets the reset link (success dialog); an unknown one is refused (failure dialog). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ForgottenPasswordTest {
    /**
     * Runs after both tests, including the one that never called AccountTestSupport.start().
     */
    @After fun tearDown() = AccountTestSupport.stop()

    @Test
    fun knownEmailGetsTheResetLink() {
        val scenario = launchMain()
        val context = ApplicationProvider.getApplicationContext<Context>()
        tap(context.getString(R.string.tutorial_create_account))
        tap(context.getString(R.string.login_router_button_signin_header))
        tap(context.getString(R.string.credentials_login_forgot_password))
        // The e-mail goes into the field labelled with this string resource.
        type(context.getString(R.string.contractDialInNumberTable_value), "jana.novakova@example.com")
        tap(context.getString(R.string.forgottenPassword_sendit_button))
        // The dialog appears only after the request finishes, so reading getLatestDialog() at once
        // could give null or an older dialog.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        scenario.onActivity {
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // clickable = false because the title is plain text, not a button.
            assertNotNull(find(dialog, it.getString(R.string.forgotten_password_title_success), clickable = false))
        }
    }

    @Test
    fun unknownEmailIsRefused() {
        // Needed here because the view model is built outside any activity, and get() resolves its
        // dependency from this graph.
        AccountTestSupport.start()
        val viewModel = ForgottenPasswordVM(get()).apply {
            onEmailChanged("nobody@example.com")
            // The click is only made once the changed e-mail has enabled the button.
            awaitUntil { uiState.value.buttonEnabled }
            onForgottenPasswordClicked()
            // Waiting for either flag lets the assertions below tell refusal from success.
            awaitUntil { uiState.value.run { showSuccessDialog || showFailedDialog } }
        }
        assertTrue(viewModel.uiState.value.showFailedDialog)
        assertFalse(viewModel.uiState.value.showSuccessDialog)
    }
}

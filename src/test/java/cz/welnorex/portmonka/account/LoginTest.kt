package cz.welnorex.portmonka.account

import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginVM
import cz.welnorex.portmonka.tutorial.TutorialViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L2: continuing without an account logs in anonymously; L6: e-mail login opens the cards tab, a wrong password shows the failure dialog. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun setUp() = AccountTestSupport.start()

    @After fun tearDown() = AccountTestSupport.stop()

    private fun login(password: String) = CredentialsLoginVM(get(), get(), get()).apply {
        onEmailChanged("jana.novakova@example.com")
        onPasswordChanged(password)
        awaitUntil { uiState.value.loginButtonEnabled }
        loginViaCredentials()
        awaitUntil { uiState.value.run { (navigateTo != null || showLoginFailedDialog) && !loadingVisible } }
    }

    private val loggedIn get() = runBlocking(Dispatchers.IO) { get<UserRepository>().isLoggedIn() }

    @Test
    fun emailLoginOpensTheCards() {
        val action = login("heslo123").uiState.value.navigateTo as NavAction.Action
        assertEquals(R.id.action_CredentialsLoginFragment_to_DemoModeFragment, action.resId)
        assertTrue(loggedIn)
    }

    @Test
    fun wrongPasswordShowsTheFailure() {
        assertTrue(login("spatneheslo").uiState.value.showLoginFailedDialog)
    }

    @Test
    fun continuingWithoutAccountLogsInAnonymously() {
        val tutorial = TutorialViewModel(get(), get(), get(), get())
        tutorial.onAnonymousClicked()
        awaitUntil { tutorial.uiState.value.run { (navigateTo != null || showFailedDialog) && !loadingVisible } }
        assertEquals(R.id.action_tutorialFragment_to_startFragment, (tutorial.uiState.value.navigateTo as NavAction.Action).resId)
        assertTrue(loggedIn)
    }
}

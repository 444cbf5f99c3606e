package cz.welnorex.portmonka.account

import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.LoginType
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.database.PortmonkaDatabase
import cz.welnorex.portmonka.login.credentials.login.CredentialsLoginVM
import cz.welnorex.portmonka.tutorial.TutorialViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L2: continuing without an account logs in anonymously, as a first read of the user with nobody signed in does; L6: e-mail login opens the cards tab, a wrong password shows the failure dialog. */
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

    /** Callers that find nobody signed in at once (a tab's first loads) share one anonymous sign-in, recorded as the last login. */
    @Test
    fun callersWithNoUserShareOneAnonymousSignIn() {
        val users = get<UserRepository>()
        // the three at once, then one more after them: all read the one user
        val ids = runBlocking(Dispatchers.IO) { List(3) { async { users.getUser().id } }.awaitAll() + users.getUser().id }
        assertEquals(List(4) { ids[0] }, ids)
        get<PortmonkaDatabase>().openHelper.readableDatabase.query("SELECT COUNT(*) FROM user_entity").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        assertEquals(LoginType.ANONYMOUSLY, users.getSessionState()?.type)
    }
}

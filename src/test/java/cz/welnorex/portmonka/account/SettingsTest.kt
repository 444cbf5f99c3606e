/*
 * Each test signs in a credentials user, builds SettingsViewModel from the graph and waits for its
 * first full state. It then drives one setting through the view model's methods and waits on
 * uiState. Every check reads state through the getter, so it always sees the latest value.
 */
package cz.welnorex.portmonka.account

import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.settings.SettingsFailure
import cz.welnorex.portmonka.settings.SettingsViewModel
import cz.welnorex.portmonka.settings.onChangeCountryClicked
import app.analytics.NavAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M8-M12: linked accounts, country switch, account deletion and rating of a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Assigned in setUp before any test runs.
     */
    private lateinit var settings: SettingsViewModel
    private val state get() = settings.uiState.value

    @Before fun setUp() {
        AccountTestSupport.start()
        runBlocking { get<UserRepository>().run { check(signInWithCredentials("jana.novakova@example.com", "heslo123")); updateProfile() } }
        settings = SettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get())
        // The tests start only once the country is loaded and the state shows a signed-in user who
        // can change a password.
        awaitUntil {  state.selectedCountry != null && !state.anonymousUser && state.passwordChangeVisible }
    }

    @After fun tearDown() = AccountTestSupport.stop()

    @Test
    fun socialAccountsAreLinkedAndRemoved() {
        // A Facebook token with test ids; the remaining optional fields are null.
        val facebookToken = AccessToken("fb-token-1", "fb-app", "fb-user-1", null, null, null, null, null, null, null)
        settings.processFacebookLogin(LoginResult(facebookToken, null, emptySet<String>(), emptySet<String>()))
        awaitUntil { SocialNetwork.FACEBOOK in state.activeSocialAccounts }
        // The Google account is built from JSON; !! fails the test if that yields null.
        settings.processGoogleLogin(GoogleSignInAccount.zab("""{"id":"g-1","tokenId":"google-id-token-1","email":"jana@example.com","expirationTime":4102444800,"obfuscatedIdentifier":"g-1","grantedScopes":[]}""")!!)
        awaitUntil { SocialNetwork.GOOGLE in state.activeSocialAccounts }
        // Toggling a network that is already linked removes it.
        settings.onSocialNetworkToggle(SocialNetwork.FACEBOOK)
        awaitUntil { SocialNetwork.FACEBOOK !in state.activeSocialAccounts }
    }

    @Test
    fun countrySwitchesToSlovakia() {
        // The country starts as "cs"; one change switches it to "sk".
        assertEquals("cs", state.selectedCountry!!.countryCode)
        runBlocking { settings.onChangeCountryClicked() }
        awaitUntil { state.selectedCountry!!.countryCode == "sk" }
    }

    @Test
    fun accountIsDeletedAfterTwoConfirmations() {
        // Deletion needs two dialogs in order: ASK, then CONFIRM, before deleteAccount.
        settings.askDeleteAccount()
        awaitUntil { state.dialogAction == SettingsFailure.ACCOUNT_DELETE_ASK }
        settings.confirmDeleteAccount()
        awaitUntil { state.dialogAction == SettingsFailure.ACCOUNT_DELETE_CONFIRM }
        settings.deleteAccount()
        // Waiting first for the work to start keeps the next wait from passing before deletion
        // begins.
        awaitUntil { state.loadingVisible || state.navigateTo != null }
        // the loading shows until the account is deleted
        awaitUntil { !state.loadingVisible }
        // The nullable cast turns a missing navigation into a failed assertEquals instead of a
        // cast exception.
        assertEquals(R.id.action_freshStart_to_signIn, (state.navigateTo as NavAction.Action?)?.resId)
        // The old credentials no longer sign in after deletion.
        assertFalse(runBlocking { get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123") })
    }

    @Test
    fun rateAppOpensTheStore() {
        settings.onRateAppClick()
        awaitUntil { state.rateAppRequested }
        settings.dismissRateApp()
        awaitUntil { !state.rateAppRequested }
        // Dismissing the rating request leaves no dialog open.
        assertTrue(state.dialogAction == null)
    }
}

package cz.welnorex.portmonka.account

import app.analytics.NavAction
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.login.router.AccountRouterVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L4, L5: the token the Facebook or Google sign-in hands the router logs in and opens the cards tab. */
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest {
    private lateinit var router: AccountRouterVM

    @Before fun setUp() {
        AccountTestSupport.start()
        router = AccountRouterVM(get(), get(), get())
    }

    @After fun tearDown() = AccountTestSupport.stop()

    private fun assertCardsTabOpens() {
        awaitUntil { router.uiState.value.run { (navigateTo != null || showLoginFailedDialog) && !loadingVisible } }
        assertEquals(R.id.action_router_to_accountRouterFragment_to_tabBoxMainFragment, (router.uiState.value.navigateTo as NavAction.Action).resId)
    }

    @Test
    fun facebookLogin() {
        val token = AccessToken("fb-token-2", "fb-app", "fb-user-2", null, null, null, null, null, null, null)
        router.processFacebookLogin(LoginResult(token, null, emptySet<String>(), emptySet<String>()))
        assertCardsTabOpens()
    }

    @Test
    fun googleLogin() {
        router.processGoogleLogin(GoogleSignInAccount.zab("""{"id":"g-2","tokenId":"google-id-token-2","email":"petr@example.com","expirationTime":4102444800,"obfuscatedIdentifier":"g-2","grantedScopes":[]}""")!!)
        assertCardsTabOpens()
    }
}

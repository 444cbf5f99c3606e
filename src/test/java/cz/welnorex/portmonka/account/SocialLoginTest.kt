package cz.welnorex.portmonka.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.analytics.NavAction
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.MainTab
import cz.welnorex.portmonka.StartTest.Companion.awaitText
import cz.welnorex.portmonka.StartTest.Companion.signIn
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.destination
import cz.welnorex.portmonka.StartTest.Companion.launchMain
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.login.router.AccountRouterVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** L4: "Continue with Facebook" opens the SDK's login, whose token logs in and opens the cards tab; L5: so does the Google account the sign-in hands the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SocialLoginTest {
    @After fun tearDown() = AccountTestSupport.stop()

    @Test
    fun facebookLogin() {
        // Android creates the manifest's providers (FacebookInitProvider initialises the SDK) as the app starts; Robolectric only when asked
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val scenario = launchMain()
        val context = ApplicationProvider.getApplicationContext<Context>()
        tap(context.getString(R.string.tutorial_create_account))
        tap(context.getString(R.string.auth_login_with_facebook_button))
        scenario.onActivity {
            // What FacebookActivity would hand back: the SDK's result for its request, with the signed-in token
            val login = shadowOf(it).nextStartedActivityForResult
            assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
            val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
            val token = AccessToken("fb-token-2", request.applicationId, "fb-user-2", request.permissions, null, null, null, null, null, null)
            val result = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)) // LoginFragment.RESULT_KEY
            shadowOf(it).receiveResult(login.intent, Activity.RESULT_OK, result)
        }
        awaitUntil { destination(scenario) == R.id.fragment_product_list_loyalty_cards_owned }
    }

    /** M8: a Google account whose sign-in fails to link in the settings says that it was not linked. */
    @Test
    @Config(qualifiers = "w500dp-h1300dp") // the whole menu, settings at its end, in view
    fun aGoogleAccountThatFailsToLinkInTheSettingsSaysSo() {
        signIn()
        val scenario = launchMain()
        val context = ApplicationProvider.getApplicationContext<Context>()
        tap(context.getString(MainTab.SETTINGS.titleTextId))
        tap(context.getString(R.string.menu_item_settings))
        tap(context.getString(R.string.settings_google))
        scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
        awaitText(context.getString(R.string.social_account_add_failed_title))
    }

    @Test
    fun googleLogin() {
        AccountTestSupport.start()
        val router = AccountRouterVM(get(), get(), get())
        router.processGoogleLogin(GoogleSignInAccount.zab("""{"id":"g-2","tokenId":"google-id-token-2","email":"petr@example.com","expirationTime":4102444800,"obfuscatedIdentifier":"g-2","grantedScopes":[]}""")!!)
        awaitUntil { router.uiState.value.run { (navigateTo != null || showLoginFailedDialog) && !loadingVisible } }
        assertEquals(R.id.action_router_to_accountRouterFragment_to_tabBoxMainFragment, (router.uiState.value.navigateTo as NavAction.Action).resId)
    }
}

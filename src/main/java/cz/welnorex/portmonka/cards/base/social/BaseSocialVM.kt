/*
 * Base for login view models with Facebook and Google sign-in: the view observes the one-shot
 * events to start each provider's flow, and subclasses handle the results and failures. The
 * Facebook callback manager is created on first access and registered with the shared
 * LoginManager, which routes results to a FacebookLoginCallback that is given this view model.
 */
package cz.welnorex.portmonka.cards.base.social

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import cz.welnorex.portmonka.core.BaseVM
import app.analytics.SingleLiveEvent

abstract class BaseSocialVM : BaseVM() {

    val invokeFacebookLoginEvent = SingleLiveEvent<Any>()
    val invokeGoogleLoginEvent = SingleLiveEvent<Any>()
    val loginUnsuccessfulLiveEvent = SingleLiveEvent<Any>()

    /**
     * Reading either lateinit field before it is assigned throws.
     */
    lateinit var googleSignInAccount: GoogleSignInAccount
    lateinit var accessToken: AccessToken

    abstract fun onFacebookLoginResult(loginResult: LoginResult)

    abstract fun onGoogleLoginRequested()

    abstract fun onGoogleSignInSuccess(googleSignInAccount : GoogleSignInAccount)

    abstract fun onLoginFailed()

    val facebookCallbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create().apply {
            LoginManager.getInstance().registerCallback(
                this,
                FacebookLoginCallback(this@BaseSocialVM)
            )
        }
    }
}

package cz.welnorex.portmonka.cards.base.social

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Hands the Facebook login's outcome to the view model: success to onFacebookLoginResult, cancel
 * and error to onLoginFailed.
 */
class FacebookLoginCallback(private val vm: BaseSocialVM) : FacebookCallback<LoginResult> {
    override fun onCancel() = vm.onLoginFailed()
    override fun onError(error: FacebookException) = vm.onLoginFailed()
    override fun onSuccess(result: LoginResult) = vm.onFacebookLoginResult(result)
}

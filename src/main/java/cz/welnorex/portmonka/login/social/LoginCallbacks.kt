/*
 * Turns Facebook login outcomes into two plain callbacks. Success passes the LoginResult through,
 * while cancel and error both go to the same failure callback and the exception is dropped.
 */
package cz.welnorex.portmonka.login.social

import com.facebook.FacebookException
import com.facebook.login.LoginResult

class LoginCallbacks(
    private val onLoginSuccessful: (LoginResult) -> Unit,
    private val onLoginFailed: () -> Unit
) {
    fun onCancel() {
        onLoginFailed()
    }

    fun onError(e: FacebookException) {
        onLoginFailed()
    }

    fun onSuccess(result: LoginResult) {
        onLoginSuccessful(result)
    }
}

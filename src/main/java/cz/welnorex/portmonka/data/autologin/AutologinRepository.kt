/*
 * Contract for detecting anonymous users and re-authenticating them after a response.
 */
package cz.welnorex.portmonka.data.autologin

import okhttp3.Request
import okhttp3.Response

interface AutologinRepository {

   suspend fun isUserAnonymous(): Boolean

   suspend fun autoLoginAnonUser(response: Response): Request?
}

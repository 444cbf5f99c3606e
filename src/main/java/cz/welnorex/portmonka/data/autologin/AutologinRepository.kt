package cz.welnorex.portmonka.data.autologin

import http.HttpRequest
import http.HttpResponse

interface AutologinRepository {

   suspend fun isUserAnonymous(): Boolean

   /**
    * Returns a request to resend, or null when no retry applies.
    */
   suspend fun autoLoginAnonUser(response: HttpResponse): HttpRequest?
}

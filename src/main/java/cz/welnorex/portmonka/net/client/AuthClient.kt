/*
 * Declares the suspending token request, which sends the device identifier as a Device-Uuid header
 * and the login request as the body.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.login.LoginRequest
import cz.welnorex.portmonka.net.model.login.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthClient {
    @POST("oauth/token")
    suspend fun login(
        @Header("Device-Uuid") deviceUUID: String,
        @Body loginRequest: LoginRequest
    ): Response<LoginResponse>
}

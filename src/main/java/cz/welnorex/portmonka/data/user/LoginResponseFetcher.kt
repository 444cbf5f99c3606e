/*
 * Wraps the login API call, sending the device UUID as a string together with the login request.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.model.login.LoginRequest
import java.util.UUID

internal class LoginResponseFetcher(private val repository: UserRepositoryImpl,
                                    private val deviceUUID: UUID,
                                    private val loginRequest: LoginRequest) {

    suspend operator fun invoke() = repository.api.login(deviceUUID.toString(), loginRequest)
}

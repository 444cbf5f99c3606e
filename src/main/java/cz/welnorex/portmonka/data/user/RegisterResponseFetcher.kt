/*
 * Wraps the register API call so callers can run it as a suspending function.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.model.user.RegisterRequest

internal class RegisterResponseFetcher(private val repository: UserRepositoryImpl,
                                       private val registerRequest: RegisterRequest) {

    suspend operator fun invoke() = repository.api.register(registerRequest)
}

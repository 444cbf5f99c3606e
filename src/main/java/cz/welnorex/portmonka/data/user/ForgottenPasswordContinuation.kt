/*
 * Asks the API to send a password reset for the given email and returns the raw Response.
 */
package cz.welnorex.portmonka.data.user

import retrofit2.Response

class ForgottenPasswordContinuation(
    private val repository: UserRepositoryImpl,
    private val email: String
) {

    suspend operator fun invoke(): Response<Unit> {
        return repository.api.requestPasswordReset(email)
    }
}

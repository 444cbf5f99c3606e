/*
 * Makes the raw changePassword API call with a prepared request and returns Retrofit's Response
 * without checking its status.
 */
package cz.welnorex.portmonka.data.user

import retrofit2.Response

import cz.welnorex.portmonka.net.model.user.ChangePasswordRequest

class ChangePasswordRequestContinuation(
        private val repository: UserRepositoryImpl,
        private val request: ChangePasswordRequest
) {

    suspend operator fun invoke(): Response<Unit> {
        return repository.api.changePassword(request)
    }
}

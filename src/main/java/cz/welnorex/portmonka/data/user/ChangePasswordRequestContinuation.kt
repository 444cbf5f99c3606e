package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.model.user.ChangePasswordRequest

class ChangePasswordRequestContinuation(
        private val repository: UserRepositoryImpl,
        private val request: ChangePasswordRequest
) {

    /**
     * Returns the API result unchanged, with no success check here.
     */
    suspend operator fun invoke(): Any? {
        return repository.api.changePassword(request)
    }
}

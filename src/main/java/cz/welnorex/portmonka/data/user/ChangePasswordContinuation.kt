/*
 * Changes the password by packing the three values into a ChangePasswordRequest and running
 * ChangePasswordRequestContinuation inside safeApiCall on repository.io.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.model.user.ChangePasswordRequest
import kotlinx.coroutines.CoroutineScope

class ChangePasswordContinuation(
    private val repository: UserRepositoryImpl,
    private val oldPassword: String,
    private val newPassword: String,
    private val newPasswordConfirmation: String
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // These positional arguments are all Strings, so swapping two of them would still compile
        // and send the wrong values.
        val request: ChangePasswordRequest = ChangePasswordRequest(
                newPassword,
                newPasswordConfirmation,
                oldPassword
        )
        return safeApiCall(repository.io) {
            ChangePasswordRequestContinuation(repository, request).invoke()
        }
    }
}

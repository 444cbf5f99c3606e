/*
 * Calls the API to delete the profile photo and returns the raw Response.
 */
package cz.welnorex.portmonka.data.user

import retrofit2.Response

class DeleteProfilePhotoContinuation(
    private val repository: UserRepositoryImpl
) {
    suspend operator fun invoke(): Response<Unit> {
        return repository.api.deleteProfilePhoto()
    }
}

/*
 * Starts a profile update request and an optional profile picture upload together in the given
 * scope, then awaits both in turn. It returns the suspend blocks of the steps that failed. A
 * successful update stores the profile locally and clears the profile info hash.
 */
package cz.welnorex.portmonka.data.user

import cz.welnorex.portmonka.net.base.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber
import java.io.File

class UpdateUserProfileCoroutine(
    private val imageFilePath: String?,
    private val repository: UserRepositoryImpl,
    private val userProfileEntity: UserProfileEntity,
    private val compressionFunction: (File) -> File
) {

    suspend operator fun invoke(scope: CoroutineScope): List<Any> {
        val updateProfile = suspend {
            // Timber.tag applies only to the next log call.
            Timber.tag("Token")
            Timber.d("Updating user profile")
            safeApiCall(repository.io) { repository.api.updateProfile(userProfileEntity.toUpdateRequest()) }
        }
        // The update starts before the upload is created, so the two calls run at the same time.
        val updateProfileRequest = scope.async { updateProfile.invoke() }
        val uploadProfilePicture = imageFilePath?.let {
            suspend { repository.uploadProfilePicture(it, compressionFunction) }
        }
        val uploadProfilePictureRequest = uploadProfilePicture?.let { scope.async { it.invoke() } }

        val messages = mutableListOf<Any>()

        // A failed update leaves the local profile as it was.
        if (!updateProfileRequest.await().isSuccess()) {
            messages.add(updateProfile)
        } else {
            repository.userDao.updateUserProfile(userProfileEntity)
            repository.userDao.clearProfileInfoHash()
        }

        if (uploadProfilePicture != null && uploadProfilePictureRequest != null) {
            val uploadResult = uploadProfilePictureRequest.await()
            // A null upload result is not counted as a failure.
            if (uploadResult != null && !uploadResult.isSuccess()) {
                messages.add(uploadProfilePicture)
                // The hash is cleared again after a failed upload, even when the profile update
                // succeeded.
                repository.userDao.clearProfileInfoHash()
            }
        }

        return messages
    }
}

/*
 * Sends a profile photo upload, passing the description's request body and part to the API and
 * returning its result.
 */
package cz.welnorex.portmonka.data.user

import upload.UploadDescription

class UploadProfilePhotoCoroutine(
    private val repository: UserRepositoryImpl,
    private val descriptionBody: UploadDescription
) {
    suspend operator fun invoke() = repository.api.uploadProfilePhoto(
        descriptionBody.requestBody,
        descriptionBody.part
    )
}

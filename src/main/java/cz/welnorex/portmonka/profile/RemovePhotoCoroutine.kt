package cz.welnorex.portmonka.profile

import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.net.base.ApiResult
import kotlinx.coroutines.launch
import photos.PhotoUris

/**
 * Clears the photo on success or a 404. A local, never-uploaded photo is also cleared, even when
 * the server delete fails.
 */
fun ProfileVM.removePhotoCoroutine() =
    viewModelScope.launch {
        isLoading.value = true
        val result = userRepository.deleteProfilePhoto()
        // A photo the server no longer knows (404) counts as removed
        val photoRemoved = result.isSuccess ||
            (result as? ApiResult.ErrorResult)?.code == 404
        val clearImageUri = photoRemoved || PhotoUris.isLocal(imageUri.value)
        if (clearImageUri) {
            imageUri.value = null
            localPhotoUri.value = null
        }
        // Loading is reset on every path, since no branch returns early.
        isLoading.value = false
    }

/*
 * Deletes the profile photo on the server while the loading flag is shown. It clears both picture
 * URI flows when the deletion succeeded, when the server answered 404, or when the current image
 * URI is local.
 */
package cz.welnorex.portmonka.profile

import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.net.base.ApiResult
import kotlinx.coroutines.launch
import photos.PhotoUris

fun ProfileViewModel.removePhotoCoroutine() =
    viewModelScope.launch {
        loadingVisibleFlow.value = true
        val result = userRepository.deleteProfilePhoto()
        // A photo the server no longer knows (404) counts as removed
        val photoRemoved = result.isSuccess() ||
            (result as? ApiResult.Error)?.code == 404
        val clearImageUri = photoRemoved || PhotoUris.isLocal(uiState.value.imageUri)
        if (clearImageUri) {
            pictureUriFlow.value = null
            tempPictureUriFlow.value = null
        }
        loadingVisibleFlow.value = false
    }

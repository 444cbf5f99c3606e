package cz.welnorex.portmonka.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ProfileVM.saveProfileCoroutine() =
    viewModelScope.launch {
        isLoading.value = true
        val state = uiState.value
        // A photo that is already on the server is not uploaded again
        val imagePath = state.imageUri?.takeUnless { it.startsWith("https://") }
        // Without a loaded profile there is nothing to copy the edits into. Loading is reset
        // before leaving so the spinner does not stick.
        val currentProfile = userProfile.value ?: run {
            isLoading.value = false
            return@launch
        }
        val birthData =
            state.dateOfBirth?.let {
                y8.r.d0(y8.c_2.O(it), y8.o_2.q()).c.c
            }
        // Fields not listed here keep their current values through copy.
        val errors = userRepository.saveProfile(
            userProfileEntity = currentProfile.copy(
                name = state.name,
                surname = state.surname,
                gender = state.selectedGender.value,
                birthDate = birthData,
                city = state.city,
                street = state.street,
                zipCode = state.zipCode,
                phone = state.phone,
                email = state.email,
            ),
            imagePath = imagePath,
        ) { }
        if (errors.isNotEmpty()) {
            profileSaved.value = false
        } else {
            // The upload event is logged only when a new local image went with the save.
            if (imagePath != null) {
                logEvent(tag = "profile_upload_picture")
            }
            logEvent(tag = "profile_edit_profile")
            // The profile is refreshed only after a save returns no errors.
            userRepository.updateProfile()
            profileSaved.value = true
        }
        isLoading.value = false
    }

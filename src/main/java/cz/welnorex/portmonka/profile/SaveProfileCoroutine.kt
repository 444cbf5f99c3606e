/*
 * Copies the UI state onto the stored user entity and saves it, sending the photo path only when
 * the photo is not already remote. The loading flag brackets the work. Any returned error sets
 * profileSavedSuccessfullyFlow to false; otherwise events are logged and the profile is updated
 * before the flag becomes true.
 */
package cz.welnorex.portmonka.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

fun ProfileViewModel.saveProfileCoroutine() =
    viewModelScope.launch {
        loadingVisibleFlow.value = true
        val state = uiState.value
        // A photo that is already on the server is not uploaded again
        val imagePath = state.imageUri?.takeUnless { it.startsWith("https://") }
        // With no stored entity there is nothing to copy onto, so it stops after hiding the
        // loader.
        val currentProfile = userEntity.value ?: run {
            loadingVisibleFlow.value = false
            return@launch
        }
        val birthData =
            state.dateOfBirth?.let {
                // Read in UTC so the calendar day doesn't shift with the device zone; 86,400,000
                // ms gives the day after the epoch day.
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).toLocalDate()
            }
        val errors = userRepository.saveProfile(
            profile = currentProfile.copy(
                name = state.name,
                surname = state.surname,
                gender = state.selectedGender.value,
                birthDate = birthData,
                city = state.city,
                address = state.street,
                zip = state.zipCode,
                phone = state.phone,
                email = state.email,
            ),
            imagePath = imagePath,
        ) { it }
        if (errors.isNotEmpty()) {
            profileSavedSuccessfullyFlow.value = false
        } else {
            if (imagePath != null) {
                logEvent(tag = "profile_upload_picture")
            }
            logEvent(tag = "profile_edit_profile")
            userRepository.updateProfile()
            profileSavedSuccessfullyFlow.value = true
        }
        loadingVisibleFlow.value = false
    }

/*
 * Holds the profile form's field values plus flags for loading, pending date and photo pickers,
 * and the save outcome, as one data-class snapshot whose defaults describe an empty form.
 */
package cz.welnorex.portmonka.profile

import cz.welnorex.portmonka.data.user.Gender

/**
 * profileSavedSuccessfully has three states: null (its default, no outcome set), true or false;
 * dateOfBirth and imageUri are also null by default.
 */
data class ProfileUiState(
    val name: String = "",
    val surname: String = "",
    val dateOfBirth: Long? = null,
    val email: String = "",
    val phone: String = "",
    val street: String = "",
    val zipCode: String = "",
    val city: String = "",
    val imageUri: String? = null,
    val selectedGender: Gender = Gender.MALE,
    val loadingVisible: Boolean = false,
    val dateOfBirthRequested: Boolean = false,
    val profilePictureChoiceRequested: Boolean = false,
    val cameraPhotoRequested: Boolean = false,
    val galleryPhotoRequested: Boolean = false,
    val profileSavedSuccessfully: Boolean? = null,
)

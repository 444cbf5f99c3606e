/*
 * Keeps the editable state of a user profile screen and exposes it as one ProfileUiState stream.
 * Each stored profile from the repository is copied into per-field state flows. Setters overwrite
 * those flows as the user edits. A combine over all seventeen flows rebuilds the UI state whenever
 * any of them changes. Request and clear pairs raise and lower boolean flags that the screen reads
 * to open the date picker, picture choice, camera or gallery.
 */
package cz.welnorex.portmonka.profile

import analytics2.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.data.user.Gender
import cz.welnorex.portmonka.data.user.UserProfileEntity
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import media.cleanUpTempPicture
import org.threeten.bp.ZoneOffset

/**
 * Analytics calls are forwarded to the supplied delegate through Kotlin interface delegation.
 */
class ProfileViewModel(
    internal val userRepository: UserRepository,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(),
    AnalyticsLogger by analyticsDelegate {

    /**
     * Every repository emission overwrites all field flows, so a new emission replaces any edits
     * made since the last one; null text fields become empty strings.
     */
    private inner class UserProfileCollector : FlowCollector<UserProfileEntity> {
        override suspend fun emit(value: UserProfileEntity) {
            userEntity.value = value
            nameFlow.value = value.name.orEmpty()
            surnameFlow.value = value.surname.orEmpty()
            emailFlow.value = value.email.orEmpty()
            phoneFlow.value = value.phone.orEmpty()
            streetFlow.value = value.address.orEmpty()
            zipCodeFlow.value = value.zip.orEmpty()
            cityFlow.value = value.city.orEmpty()
            // The stored gender value is matched against the entries' values; a null or unmatched
            // value falls back to MALE.
            genderFlow.value = Gender.entries.find { it.value == value.gender }
                ?: Gender.MALE
            // Converts the birth date to epoch milliseconds at midnight UTC of that day, so the
            // result is always a whole multiple of 86,400,000; no birth date leaves null.
            dateOfBirthFlow.value = value.birthDate?.atStartOfDay()
                ?.toInstant(ZoneOffset.UTC)
                ?.toEpochMilli()
            pictureUriFlow.value = value.photo
        }
    }

    /**
     * Publishes each combined state so uiState always reflects the latest combination.
     */
    private inner class UiStateCollector : FlowCollector<ProfileUiState> {
        override suspend fun emit(value: ProfileUiState) {
            _uiState.value = value
        }
    }

    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState

    /**
     * Shown in the UI state as loadingVisible; nothing in this class sets it.
     */
    internal val loadingVisibleFlow = MutableStateFlow(false)

    internal val userEntity = MutableStateFlow<UserProfileEntity?>(null)

    private val nameFlow = MutableStateFlow("")

    private val surnameFlow = MutableStateFlow("")

    private val emailFlow = MutableStateFlow("")

    private val phoneFlow = MutableStateFlow("")

    private val streetFlow = MutableStateFlow("")

    private val zipCodeFlow = MutableStateFlow("")

    private val cityFlow = MutableStateFlow("")

    private val genderFlow = MutableStateFlow(Gender.MALE)

    private val dateOfBirthFlow = MutableStateFlow<Long?>(null)

    /**
     * Holds the stored photo; it is shown only while tempPictureUriFlow is null.
     */
    internal val pictureUriFlow = MutableStateFlow<String?>(null)

    /**
     * Set by requestDateOfBirth and reset by clearDateOfBirthRequest; the three flags below follow
     * the same request and clear pattern.
     */
    private val dateOfBirthRequested = MutableStateFlow(false)

    private val profilePictureChoiceRequested = MutableStateFlow(false)

    private val cameraPhotoRequested = MutableStateFlow(false)

    private val galleryPhotoRequested = MutableStateFlow(false)

    /**
     * Null is the value clearProfileSavedSuccessfully restores.
     */
    internal val profileSavedSuccessfullyFlow = MutableStateFlow<Boolean?>(null)

    internal val tempPictureUriFlow = MutableStateFlow<String?>(null)

    /**
     * Both collectors run in viewModelScope and are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            // filterNotNull means that while no profile exists, the default field values stay in
            // place.
            userRepository.observeUserProfile()
                .filterNotNull()
                .collect(UserProfileCollector())
        }
        viewModelScope.launch {
            // With more than five flows, combine hands over an untyped array, so each field is
            // read by index in argument order. dateOfBirthFlow is index 6 and cityFlow is index 7,
            // so reordering this list means updating every cast below.
            combine(
                nameFlow,
                surnameFlow,
                emailFlow,
                phoneFlow,
                streetFlow,
                zipCodeFlow,
                dateOfBirthFlow,
                cityFlow,
                genderFlow,
                dateOfBirthRequested,
                profilePictureChoiceRequested,
                cameraPhotoRequested,
                galleryPhotoRequested,
                pictureUriFlow,
                tempPictureUriFlow,
                loadingVisibleFlow,
                profileSavedSuccessfullyFlow
            ) { values ->
                ProfileUiState(
                    name = values[0] as String,
                    surname = values[1] as String,
                    dateOfBirth = values[6] as Long?,
                    email = values[2] as String,
                    phone = values[3] as String,
                    street = values[4] as String,
                    zipCode = values[5] as String,
                    city = values[7] as String,
                    // a not yet saved picture takes precedence over the stored one
                    imageUri = (values[14] as String?) ?: (values[13] as String?),
                    selectedGender = values[8] as Gender,
                    loadingVisible = values[15] as Boolean,
                    dateOfBirthRequested = values[9] as Boolean,
                    profilePictureChoiceRequested = values[10] as Boolean,
                    cameraPhotoRequested = values[11] as Boolean,
                    galleryPhotoRequested = values[12] as Boolean,
                    profileSavedSuccessfully = values[16] as Boolean?
                )
            }.collect(UiStateCollector())
        }
    }

    fun clearGalleryPhotoRequest() {
        galleryPhotoRequested.value = false
    }

    fun requestCameraPhoto() {
        cameraPhotoRequested.value = true
    }

    fun clearCameraPhotoRequest() {
        cameraPhotoRequested.value = false
    }

    fun requestGalleryPhoto() {
        galleryPhotoRequested.value = true
    }

    fun setCity(city: String) {
        cityFlow.value = city
    }

    /**
     * Passing null makes imageUri fall back to the stored picture.
     */
    fun setTempPictureUri(pictureUri: String?) {
        tempPictureUriFlow.value = pictureUri
    }

    fun requestDateOfBirth() {
        dateOfBirthRequested.value = true
    }

    /**
     * Expects epoch milliseconds in the same form UserProfileCollector writes.
     */
    fun setDateOfBirth(dateOfBirth: Long) {
        dateOfBirthFlow.value = dateOfBirth
    }

    fun setEmail(email: String) {
        emailFlow.value = email
    }

    fun setGender(selectedGender: Gender) {
        genderFlow.value = selectedGender
    }

    fun setName(name: String) {
        nameFlow.value = name
    }

    fun setPhone(phone: String) {
        phoneFlow.value = phone
    }

    fun requestProfilePictureChoice() {
        profilePictureChoiceRequested.value = true
    }

    fun setStreet(street: String) {
        streetFlow.value = street
    }

    fun setSurname(surname: String) {
        surnameFlow.value = surname
    }

    fun setZipCode(zipCode: String) {
        zipCodeFlow.value = zipCode
    }

    fun clearDateOfBirthRequest() {
        dateOfBirthRequested.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // Calls cleanUpTempPicture on the remaining temporary URI; the call is made on a nullable
        // receiver, so it also runs when no temporary picture is set.
        tempPictureUriFlow.value.cleanUpTempPicture()
    }

    fun clearProfilePictureChoiceRequest() {
        profilePictureChoiceRequested.value = false
    }

    /**
     * Resets the save result to null.
     */
    fun clearProfileSavedSuccessfully() {
        profileSavedSuccessfullyFlow.value = null
    }
}

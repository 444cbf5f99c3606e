/*
 * Holds the state of a profile edit screen. The profile entity sits in userProfileLiveData, and
 * the date-of-birth and gender methods change it in place. A photo path is first kept as temporary
 * and becomes photoFilePath only on commitPhotoFilePath. One-shot events ask the view to open a
 * date picker, take a picture or rotate an arrow. The temporary path goes to cleanUpTempPicture on
 * deleteTempPhoto and again in onCleared.
 */
package cz.welnorex.portmonka.profile

import androidx.lifecycle.MutableLiveData
import app.analytics.SingleLiveEvent
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.user.UserProfileEntity
import java.util.Calendar
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import cz.welnorex.portmonka.data.user.UserRepository
import media.cleanUpTempPicture

class ProfileVM(
    private val userRepository: UserRepository
) : BaseVM(), ProgressAware {

    // photo file path before commit
    private var photoFilePathTmp: String? = null
    // clear progressState on start
    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)
    /**
     * Set only by commitPhotoFilePath, so it keeps the last committed path while a newer temporary
     * one is pending.
     */
    var photoFilePath: String? = null
        private set
    val userProfileLiveData = MutableLiveData<UserProfileEntity>()
  
    val takeAPictureLiveData = SingleLiveEvent<Any?>()
    val displaySaveSuccessLiveEvent = SingleLiveEvent<Any?>()
    val displaySaveFailLiveEvent = SingleLiveEvent<Any?>()
    val rotateArrowEvent = SingleLiveEvent<Any?>()
    val dateOfBirthEvent = SingleLiveEvent<Any?>()
  
    val isWhyVisible = MutableLiveData<Boolean>()

    init {
        isWhyVisible.value = false
    }

    fun deleteTempPhoto() {
        photoFilePathTmp.cleanUpTempPicture()
    }

    fun requestDateOfBirthPicker() {
        dateOfBirthEvent.postValue(null)
    }

    /**
     * month is zero-based, as Calendar.MONTH expects, so setDateOfBirth(1990, 0, 15) stores 15
     * January 1990. The current time of day stays in the calendar, but only the local date is
     * kept.
     */
    fun setDateOfBirth(year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        with(userProfileLiveData.value) {
            this?.birthDate = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(calendar.timeInMillis),
                ZoneId.of(calendar.timeZone.id, ZoneId.SHORT_IDS)
            ).toLocalDate()
        }
        // birthDate was changed inside the same object, so reassigning the value is what lets
        // observers see the change.
        userProfileLiveData.value = userProfileLiveData.value
    }

    fun selectFemaleGender() {
        with(userProfileLiveData.value) {
            this?.setGenderFemale()
        }
    }

    fun toggleWhyVisible() {
        // init sets false, so each call flips the flag between false and true.
        isWhyVisible.value = isWhyVisible.value?.not()
        rotateArrowEvent.postValue(null)
    }

    fun selectMaleGender() {
        with(userProfileLiveData.value) {
            this?.setGenderMale()
        }
    }

    fun requestTakePicture() {
        takeAPictureLiveData.postValue(null)
    }

    fun commitPhotoFilePath() {
        photoFilePath = photoFilePathTmp
    }

    fun setPhotoFilePathTmp(photoFilePathTmp: String?) {
        this.photoFilePathTmp = photoFilePathTmp
    }

    override fun onCleared() {
        super.onCleared()
        photoFilePathTmp.cleanUpTempPicture()
    }
  
  }

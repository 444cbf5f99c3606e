/*
 * Backs a loyalty card's info screen by loading one card by id into LiveData for the front and
 * back image URLs, the note and the program description. MediatorLiveData fields turn those values
 * into image sources and visibility flags, and for each side a local file path, once set, outranks
 * the stored URL. Editing mode switches the menu between save and edit items. Saving sends the
 * note and photo paths to the repository under a progress state, then offers retries of the failed
 * parts through a message action. loadCard must finish before a save, because the save and its
 * tracking read the lateinit loyaltyCard.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arch.util.Rotate
import cz.tomatolabs.portmonka.R
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.CardUpdateLambda
import kotlinx.coroutines.CoroutineScope
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.launch
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import app.analytics.EventEmitter
import imaging.BitmapLoader
import app.analytics4.AnalyticsEvents as Analytics
import cz.welnorex.portmonka.data.card.CardDao as CardRepository
import cz.welnorex.portmonka.data.card.LoyaltyCardEntity as LoyaltyCard

class CardInfoVM(
    private val cardRepository: CardRepository
) : BaseVM(), ProgressAware {


    /**
     * Assigned only inside loadCard's coroutine, so calling onSaveClicked before that coroutine
     * completes throws UninitializedPropertyAccessException.
     */
    lateinit var loyaltyCard: LoyaltyCard

    /**
     * Nothing in this class assigns these temp paths; restoreFrontFilePath and restoreBackFilePath
     * only copy them into the path LiveData.
     */
    var filePathFrontTemp: String? = null
    var filePathBackTemp: String? = null

    // region live data

    // region editing, progress

    val isEditingLiveData = MutableLiveData<Boolean>(false)

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    // endregion

    // region front side data

    private val filePathFrontLiveData = MutableLiveData<String?>(null)

    private val urlFrontSideLiveData = MutableLiveData<String?>()

    val openFullscreenImage = SingleLiveEvent<String>()

    /**
     * Recomputed when either the URL or the file path changes. With path null and URL "u" it holds
     * UrlImageSource("u"); once a path is set it switches to FilePathImageSource.
     */
    val imageSourceFrontLiveData = MediatorLiveData<ImageSource>().apply {
        addSource(urlFrontSideLiveData) {
            value = getFrontImageSource()
        }
        addSource(filePathFrontLiveData) {
            value = getFrontImageSource()
        }
    }

    // endregion

    // region back side data

    private val urlBackSideLiveData = MutableLiveData<String?>()

    private val filePathBackLiveData = MutableLiveData<String?>(null)

    val imageSourceBackLiveData = MediatorLiveData<ImageSource>().apply {
        addSource(urlBackSideLiveData) {
            value = getBackImageSource()
        }
        addSource(filePathBackLiveData) {
            value = getBackImageSource()
        }
    }

    // endregion

    // region visibility

    val isFrontImageVisibleLiveData = MediatorLiveData<Boolean>().apply {
        // Each callback reads the other source's current value, so the flag is true whenever
        // either the path or the URL is non-empty, whichever of them updated last.
        addSource(filePathFrontLiveData) { filePath ->
            value = filePath.orEmpty().isNotEmpty() || urlFrontSideLiveData.value.orEmpty().isNotEmpty()
        }
        addSource(urlFrontSideLiveData) { url ->
            value = filePathFrontLiveData.value.orEmpty().isNotEmpty() || url.orEmpty().isNotEmpty()
        }
    }


    val isBackImageVisibleLiveData = MediatorLiveData<Boolean>().apply {
        addSource(filePathBackLiveData) { filePath ->
            value = filePath.orEmpty().isNotEmpty() || urlBackSideLiveData.value.orEmpty().isNotEmpty()
        }
        addSource(urlBackSideLiveData) { url ->
            value = filePathBackLiveData.value.orEmpty().isNotEmpty() || url.orEmpty().isNotEmpty()
        }
    }

    // endregion

    // region note

    val noteLiveData = MutableLiveData<String?>()

    /**
     * True only while editing with an empty note. For example, note "" and editing true gives
     * true; typing "a" gives false.
     */
    val isNotePlaceholderVisible = MediatorLiveData<Boolean>().apply {
        addSource(noteLiveData) { description ->
            value = description.orEmpty().isEmpty() && isEditingLiveData.value == true
        }
        addSource(isEditingLiveData) { isEditing ->
            value = noteLiveData.value.orEmpty().isEmpty() && isEditing
        }
    }

    /**
     * A note change sets this from emptiness alone, while an editing change also forces it true
     * whenever editing is on.
     */
    val isNoteVisibleLiveData = MediatorLiveData<Boolean>().apply {
        addSource(noteLiveData) { description ->
            value = description.orEmpty().isNotEmpty()
        }
        addSource(isEditingLiveData) { isEditing ->
            value = noteLiveData.value.orEmpty().isNotEmpty() || isEditing
        }
    }

    // endregion

    // region description

    val descriptionLiveData = MutableLiveData<String?>()

    // endregion

    // region events

    val showMenuItemsEvent = SingleLiveEvent<List<Int>>()

    val takeAPictureFrontEvent = SingleLiveEvent<Any>()

    val takeAPictureBackEvent = SingleLiveEvent<Any>()

    val deleteTempPicturesEvent = SingleLiveEvent<Any>()

    // endregion

    // endregion

    fun hasFrontImage(): Boolean {
        return !urlFrontSideLiveData.value.isNullOrEmpty() || !filePathFrontLiveData.value.isNullOrEmpty()
    }

    fun hasBackImage(): Boolean {
        return !urlBackSideLiveData.value.isNullOrEmpty() || !filePathBackLiveData.value.isNullOrEmpty()
    }

    fun getFilePathFront() = filePathFrontLiveData.value

    fun getFilePathBack() = filePathBackLiveData.value

    /**
     * A non-null path wins even when it is empty; otherwise the result wraps the URL, which may
     * itself be null.
     */
    fun getFrontImageSource() = filePathFrontLiveData.value?.let { FilePathImageSource(it) }
            ?: UrlImageSource(urlFrontSideLiveData.value)

    fun getBackImageSource() = filePathBackLiveData.value?.let { FilePathImageSource(it) }
            ?: UrlImageSource(urlBackSideLiveData.value)

    /**
     * Unlike the LiveData flags, these checks treat a blank note such as "  " as absent.
     */
    fun isNotePlaceholderShown(): Boolean {
        return isEditingLiveData.value == true && noteLiveData.value.isNullOrBlank()
    }

    fun isNoteVisible(): Boolean {
        // False during editing regardless of the note.
        return isEditingLiveData.value != true && !noteLiveData.value.isNullOrBlank()
    }

    /**
     * Shows the card: its photos, note and its program's description.
     */
    fun loadCard(cardId: Long) {
        // viewModelScope runs on the main dispatcher, so the LiveData values are set directly.
        // loyaltyCard is assigned first so that later saves can read it.
        viewModelScope.launch {
            val card = cardRepository.getCardById(cardId)
            loyaltyCard = card.loyaltyCard
            urlFrontSideLiveData.value = card.loyaltyCard.logoFront
            urlBackSideLiveData.value = card.loyaltyCard.logoBack
            noteLiveData.value = card.loyaltyCard.description
            descriptionLiveData.value = card.loyaltyProgram?.loyaltyProgram?.description
        }
    }

    fun enableEditing() {
        isEditingLiveData.value = true
        updateMenuItems()
    }

    fun onSaveClicked() {
        // Editing is switched off and the menu refreshed right after this launch, without waiting
        // for the upload to finish.
        showProgress(R.string.card_info_uploading_changes)
        viewModelScope.launch {
            // Tracking runs before the update and compares the note with the description loaded
            // into loyaltyCard.
            trackPhotoEdited()
            trackNoteEdited()
            // The lambda turns each photo file into a bitmap rotated by its EXIF data. The
            // returned list holds the parts that failed, and an empty list means everything
            // succeeded.
            cardRepository.updateCardDetail(
                id = loyaltyCard.id,
                notes = noteLiveData.value,
                frontPhoto = filePathFrontLiveData.value,
                backPhoto = filePathBackLiveData.value
            ) { file ->
                // Photos are rotated according to their EXIF orientation
                BitmapLoader.load(file, Rotate.BY_EXIF_INFO)
            }.let { uploadErrorPayloads ->

                if (uploadErrorPayloads.isEmpty()) {
                    hideProgress()
                } else {
                    // The retry action resubmits only the failed payloads, not the whole save.
                    showMessage(R.string.card_info_uploading_changes_fail) {
                        resubmitChanges(uploadErrorPayloads)
                    }
                }
            }
        }

        isEditingLiveData.value = false
        updateMenuItems()
    }

    private fun trackPhotoEdited() {
        // Any non-null path on either side counts as a photo edit, even if it matches an earlier
        // one.
        if (filePathFrontLiveData.value != null || filePathBackLiveData.value != null) {
            trackEvent("cards_photo_edited", Analytics.nameBundle(loyaltyCard.name))
        }
    }

    private fun trackNoteEdited() {
        // loyaltyCard is not reassigned after saving, so later saves still compare the note
        // against the description as it was when loaded.
        if (loyaltyCard.description != noteLiveData.value) {
            trackEvent("cards_note_edited", Analytics.nameBundle(loyaltyCard.name))
        }
    }

    // Retries the uploads that failed during the previous save
    private fun resubmitChanges(uploadErrorPayloads: List<CardUpdateLambda>) {
        showProgress(R.string.card_info_uploading_changes)
        viewModelScope.launch {
            // Each failure passes only the still-failing payloads into the next retry, so retries
            // can repeat until the list comes back empty.
            cardRepository.retryCardDetailUpdate(uploadErrorPayloads).let {
                if (it.isEmpty()) {
                    hideProgress()
                } else {
                    showMessage(R.string.card_info_uploading_changes_fail) {
                        resubmitChanges(it)
                    }
                }
            }
        }
    }

    fun fireTakePictureFront() = EventEmitter.emit(takeAPictureFrontEvent)

    fun fireTakePictureBack() = EventEmitter.emit(takeAPictureBackEvent)

    fun openFrontImageFullscreen() {
        // The local path is preferred over the URL; when both are null no event is emitted.
        if (filePathFrontLiveData.value != null) {
            openFullscreenImage.value = filePathFrontLiveData.value
        } else if (urlFrontSideLiveData.value != null) {
            openFullscreenImage.value = urlFrontSideLiveData.value
        }
    }

    fun openBackImageFullscreen() {
        if (filePathBackLiveData.value != null) {
            openFullscreenImage.value = filePathBackLiveData.value

        } else if (urlBackSideLiveData.value != null) {
            openFullscreenImage.value = urlBackSideLiveData.value
        }
    }

    fun updateMenuItems() {

        // The menu shows only Save while editing and only Edit otherwise.
        showMenuItemsEvent.value = if (isEditingLiveData.value == true) {
            listOf(R.id.idSave)
        } else {
            listOf(R.id.idEditInfo)
        }
    }

    /**
     * Setting the path re-triggers the image-source and visibility mediators for the front side.
     */
    fun restoreFrontFilePath() {
        filePathFrontLiveData.value = filePathFrontTemp
    }

    fun restoreBackFilePath() {
        filePathBackLiveData.value = filePathBackTemp
    }

    override fun onCleared() {
        // Emitted before super.onCleared so observers can delete temporary pictures while this
        // view model is being torn down.
        EventEmitter.emit(deleteTempPicturesEvent)
        super.onCleared()
    }
}

/*
 * Backs CardPhotoDialogActions with five private MutableStateFlows, each published through a
 * read-only StateFlow view so only this class's methods write them. Every method sets one flow to
 * a fixed value or to the given Side. An open or request call raises a flag that stays raised
 * until the matching close or clear call, so consumers must call the clear method after acting on
 * a request.
 */
package app.cards.dialog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import cz.welnorex.portmonka.cards.detail.info.Side

public class CardPhotoDialogState : CardPhotoDialogActions {
    /**
     * Null is the idle value; requestEditCardLogoPhoto stores a Side here and
     * clearEditCardLogoPhotoRequest resets it to null.
     */
    private val _editCardLogoPhotoRequested: MutableStateFlow<Side?> =
        MutableStateFlow(value = null)
    override val editCardLogoPhotoRequested: StateFlow<Side?> = _editCardLogoPhotoRequested

    private val _cameraPhotoRequested: MutableStateFlow<Boolean> =
        MutableStateFlow(value = false)
    override val cameraPhotoRequested: StateFlow<Boolean> = _cameraPhotoRequested

    private val _galleryPhotoRequested: MutableStateFlow<Boolean> =
        MutableStateFlow(value = false)
    override val galleryPhotoRequested: StateFlow<Boolean> = _galleryPhotoRequested

    private val _showCardDeleteConfirmation: MutableStateFlow<Boolean> =
        MutableStateFlow(value = false)
    override val showCardDeleteConfirmation: StateFlow<Boolean> = _showCardDeleteConfirmation

    private val _showOptionsBottomSheet: MutableStateFlow<Boolean> =
        MutableStateFlow(value = false)
    override val showOptionsBottomSheet: StateFlow<Boolean> = _showOptionsBottomSheet

    override fun closeCardDeleteConfirmation() {
        _showCardDeleteConfirmation.value = false
    }

    override fun closeOptionsBottomSheet() {
        _showOptionsBottomSheet.value = false
    }

    override fun openCardDeleteConfirmation() {
        _showCardDeleteConfirmation.value = true
    }

    override fun openOptionsBottomSheet() {
        _showOptionsBottomSheet.value = true
    }

    override fun requestEditCardLogoPhoto(side: Side) {
        _editCardLogoPhotoRequested.value = side
    }

    /**
     * StateFlow drops an assignment equal to the current value, so a second request before
     * clearCameraPhotoRequest emits nothing. The same holds for the gallery flag and for
     * requesting the same Side twice.
     */
    override fun requestCameraPhoto() {
        _cameraPhotoRequested.value = true
    }

    override fun requestGalleryPhoto() {
        _galleryPhotoRequested.value = true
    }

    override fun clearEditCardLogoPhotoRequest() {
        _editCardLogoPhotoRequested.value = null
    }

    override fun clearCameraPhotoRequest() {
        _cameraPhotoRequested.value = false
    }

    override fun clearGalleryPhotoRequest() {
        _galleryPhotoRequested.value = false
    }
}

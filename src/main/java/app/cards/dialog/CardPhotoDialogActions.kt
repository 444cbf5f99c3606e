/*
 * Declares a card screen's dialog and photo-request state as read-only StateFlows. The open,
 * close, request and clear calls are the only way this interface offers to change that state.
 */
package app.cards.dialog

import kotlinx.coroutines.flow.StateFlow

import cz.welnorex.portmonka.cards.detail.info.Side

public interface CardPhotoDialogActions {

    /**
     * Null means no logo edit is pending; otherwise it holds the side that was asked for.
     */
    public val editCardLogoPhotoRequested: StateFlow<Side?>

    public val cameraPhotoRequested: StateFlow<Boolean>

    public val galleryPhotoRequested: StateFlow<Boolean>

    public val showCardDeleteConfirmation: StateFlow<Boolean>

    public val showOptionsBottomSheet: StateFlow<Boolean>

    public fun closeCardDeleteConfirmation()

    public fun closeOptionsBottomSheet()

    public fun openCardDeleteConfirmation()

    public fun openOptionsBottomSheet()

    public fun clearEditCardLogoPhotoRequest()

    public fun requestCameraPhoto()

    public fun requestGalleryPhoto()

    public fun requestEditCardLogoPhoto(side: Side)

    public fun clearCameraPhotoRequest()

    public fun clearGalleryPhotoRequest()
}

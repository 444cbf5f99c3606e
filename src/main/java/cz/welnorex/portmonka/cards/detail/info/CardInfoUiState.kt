/*
 * Immutable state for the card info view: optional front and back images, the saved note beside
 * its edited copy, edit mode, and pending camera, gallery or per-side photo requests.
 */
package cz.welnorex.portmonka.cards.detail.info

data class CardInfoUiState(
    val cardFrontImage: String? = null,
    val cardBackImage: String? = null,
    val note: String = "",
    val editedNote: String = "",
    val description: String? = null,
    val isInEditMode: Boolean = false,
    val cameraPhotoRequested: Boolean = false,
    val galleryPhotoRequested: Boolean = false,
    val editCardLogoPhotoRequested: Side? = null,
)

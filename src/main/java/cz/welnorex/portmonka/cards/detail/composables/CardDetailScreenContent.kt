/*
 * Shows the card info page of the detail pager and links its callbacks to the lambdas passed in.
 * It takes the card info state from the pager state and remembers which card side a logo photo was
 * last requested for. A returned photo is first stored through ImageFiles, then reported together
 * with that remembered side. Card clicks arrive as a file name and are turned back into the
 * matching Side.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.cards.detail.CardPagerUiState
import cz.welnorex.portmonka.cards.detail.info.CardPhotoResult
import cz.welnorex.portmonka.cards.detail.info.Side
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.images.ImageFiles
import cz.welnorex.portmonka.cards.detail.info.CardInfoScreen

internal class CardDetailScreenContent(
    private val cardPagerUiState: CardPagerUiState,
    private val onSaveChangeClicked: () -> Unit,
    private val onResetCameraPhotoRequested: () -> Unit,
    private val onResetGalleryPhotoRequested: () -> Unit,
    private val onCardPhotoResult: (CardPhotoResult) -> Unit,
    private val onCardClicked: (Side) -> Unit,
    private val onCardNoteChanged: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Read here during composition because the photo callback runs later, outside composition,
        // and still needs a context to store the image.
        val context = LocalContext.current
        val uiState = cardPagerUiState.cardInfoUiState
        // The side asked for stays known after the photo sheet closes, until its picture arrives.
        val pendingSide = remember { mutableStateOf<Side?>(null) }
        // Runs on every recomposition. A null request keeps the previous side, so this line
        // overwrites the value but never clears it.
        uiState.editCardLogoPhotoRequested?.let { pendingSide.value = it }
        // No photo result is reported when the uri is null or when saving yields null. A card
        // click whose name matches no Side's fileName makes first throw.
        CardInfoScreen(
            uiState = uiState,
            isNoteInEditMode = uiState.isInEditMode,
            onSaveChangeClicked = onSaveChangeClicked,
            onResetCameraPhotoRequested = onResetCameraPhotoRequested,
            onResetGalleryPhotoRequested = onResetGalleryPhotoRequested,
            // The picture is copied into the app's files; it belongs to the side being edited.
            onCardPhotoResult = { uri ->
                uri?.let { ImageFiles.saveImage(context, it) }?.let { path ->
                    onCardPhotoResult(CardPhotoResult(path, pendingSide.value))
                }
            },
            onCardClicked = { side -> onCardClicked(Side.entries.first { it.fileName == side }) },
            onCardNoteChanged = onCardNoteChanged
        )
    }
}

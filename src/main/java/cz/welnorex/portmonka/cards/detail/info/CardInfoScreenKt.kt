/*
 * Renders a card's detail screen with two tappable card images, a note field, an optional
 * description and a save button, and runs the photo flows that the screen state asks for.
 * CardInfoScreen holds the screen's state and chains the launchers. A permission request comes
 * first, then the camera or the gallery picker, and the result goes out through onCardPhotoResult.
 * The private composables below only draw what they receive and pass taps and note edits upward.
 * The caller therefore owns the note text, the image paths and both edit-mode flags.
 */
package cz.welnorex.portmonka.cards.detail.info

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import photo.RequestCameraPermission
import photo.RequestGalleryPermission
import photo.rememberCameraPermissionLauncher
import photo.rememberGalleryPermissionLauncher
import photo.rememberTakePictureLauncher
import theme.Dimensions
import java.io.File

/**
 * Used both as the camera photo's cache file name and as the side tag sent when the front image is
 * tapped.
 */
private const val PICTURE_FRONT_NAME = "front"

/**
 * Used only as the side tag sent when the back image is tapped.
 */
private const val PICTURE_BACK_NAME = "back"

/**
 * Width-to-height ratio of each card image, so a card 180 dp wide is drawn 100 dp tall.
 */
private const val CARD_IMAGE_RATION = 1.8F

private val cardIconPadding = 34.dp

/**
 * Photo requests arrive as flags in uiState and are cleared through the two reset callbacks. A
 * taken or picked picture goes out through onCardPhotoResult, which gets null when the camera
 * fails or the pick is cancelled.
 */
@Composable
internal fun CardInfoScreen(
    uiState: CardInfoUiState,
    isNoteInEditMode: Boolean,
    onSaveChangeClicked: () -> Unit,
    onResetCameraPhotoRequested: () -> Unit,
    onResetGalleryPhotoRequested: () -> Unit,
    onCardPhotoResult: (cardImage: Uri?) -> Unit,
    onCardClicked: (cardImage: String) -> Unit,
    onCardNoteChanged: (note: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition because the launcher callbacks run outside it, where LocalContext
    // cannot be read.
    val context = LocalContext.current

    // Uri of the photo that is being taken
    var cardPhoto by remember { mutableStateOf<Uri?>(null) }
    var cardNote by remember { mutableStateOf<String?>(null) }

    // The camera result only reports success, so the Uri stored before launch is what gets passed
    // on.
    val takePictureLauncher = rememberTakePictureLauncher { success: Boolean ->
        onCardPhotoResult(if (success) cardPhoto else null)
        cardNote = null
    }
    val cameraPermissionLauncher = rememberCameraPermissionLauncher { isGranted: Boolean ->
        if (isGranted) {
            // Builds a content Uri for a file in the cache dir under the "<package>.provider"
            // authority, so the camera app can write into app-private storage.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                File(context.cacheDir, PICTURE_FRONT_NAME),
            )
            // Kept in state because the take-picture callback has no other way to learn which Uri
            // was written.
            cardPhoto = uri
            takePictureLauncher.launch(uri)
        }
    }
    // A picture picked from the gallery is reported as it is; a cancelled pick as null.
    val pickPictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onCardPhotoResult(uri)
    }
    val galleryPermissionLauncher = rememberGalleryPermissionLauncher { isGranted: Boolean ->
        if (isGranted) {
            // The picker is limited to images, so videos cannot be returned.
            pickPictureLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    // If permission is denied, the pending Uri is dropped and the request flag is cleared.
    if (uiState.cameraPhotoRequested) {
        RequestCameraPermission(
            cameraPermissionLauncher,
            { isGranted: Boolean ->
                if (!isGranted) {
                    cardPhoto = null
                    onResetCameraPhotoRequested()
                }
            },
            onResetCameraPhotoRequested,
        )
    }
    // Unlike the camera path, this request is cleared in the same composition pass, right after
    // asking for permission and without waiting for the answer.
    if (uiState.galleryPhotoRequested) {
        RequestGalleryPermission(galleryPermissionLauncher)
        onResetGalleryPhotoRequested()
    }

    Column(
        modifier = modifier
            .padding(Dimensions.defaultCornerRadius)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Dimensions.defaultCornerRadius),
        horizontalAlignment = Alignment.Start,
    ) {

        // A null path becomes an empty string, which CardImage turns back into a null model so the
        // placeholder shows. A tap forwards the side tag to onCardClicked.
        CardImages(
            front = uiState.cardFrontImage.orEmpty(),
            back = uiState.cardBackImage.orEmpty(),
            onCardPhotoResult = { side ->
                cardNote = side
                onCardClicked(side)
            },
        )
        // The note's editability follows isNoteInEditMode, while the save button below follows
        // uiState.isInEditMode, and the two flags are independent.
        CardInfoNote(
            isInEditMode = isNoteInEditMode,
            note = uiState.note,
            onNoteChanged = onCardNoteChanged,
            noteLabel = stringResource(id = R.string.cards_detail_info_section_note_title),
        )
        uiState.description?.let {
            CardDescription(description = it)
        }
        Spacer(modifier = Modifier.weight(1f))
        if (uiState.isInEditMode){
            PortmonkaButton(
                onClick = { onSaveChangeClicked() },
                label = stringResource(id = R.string.save),
                modifier = Modifier.fillMaxWidth(),
                colors = PortmonkaButtonDefaults.actionColors(),
            )
        }
    }
}

/**
 * Lays out the front and back images side by side at equal width. Each tap reports
 * PICTURE_FRONT_NAME or PICTURE_BACK_NAME, never the image path.
 */
@Composable
private fun CardImages(
    front: String,
    back: String,
    onCardPhotoResult: (side: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.defaultCornerRadius),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CardImage(
            imageRes = R.drawable.ic_placeholder_front,
            contentDescription = front,
            onClick = { onCardPhotoResult(PICTURE_FRONT_NAME) },
            modifier = Modifier.weight(1f),
        )
        CardImage(
            imageRes = R.drawable.ic_placeholder_back,
            contentDescription = back,
            onClick = { onCardPhotoResult(PICTURE_BACK_NAME) },
            modifier = Modifier.weight(1f),
        )
    }
}


@Composable
private fun CardImage(
    @DrawableRes imageRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    ) {
    // aspectRatio derives the height from the weighted width, so both images stay the same size.
    PortmonkaClickableCard(
        onClick = onClick,
        modifier = modifier.aspectRatio(CARD_IMAGE_RATION)
    ) {
        // contentDescription carries the picture's path; without one the placeholder shows.
        AsyncImage(
            model = contentDescription.ifEmpty { null },
            contentDescription = null,
            placeholder = painterResource(imageRes),
            fallback = painterResource(imageRes),
        )
    }
}

/**
 * A controlled field that shows only the note passed in, so typed text appears only once the
 * caller feeds the change back.
 */
@Composable
private fun CardInfoNote(
    isInEditMode: Boolean,
    note: String,
    onNoteChanged: (String) -> Unit,
    noteLabel: String,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }
    // Moves the focus to the note once editing starts
    LaunchedEffect(key1 = isInEditMode) {
        // The effect restarts on every change of the flag, but leaving edit mode does nothing
        // here; the field is only disabled.
        if (isInEditMode) {
            focusRequester.requestFocus()
        }
    }
    PortmonkaCard(modifier = modifier) {
        OutlinedTextField(
            value = note,
            onValueChange = onNoteChanged,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            enabled = isInEditMode,
            label = { Text(text = noteLabel) },
        )
    }
}

/**
 * Composed only when uiState.description is non-null.
 */
@Composable
private fun CardDescription(
    description: String,
    modifier: Modifier = Modifier
) {
    PortmonkaCard(modifier = modifier) {
        Text(text = description)
    }
}

/**
 * Gives other files the fixed 34 dp icon padding, since the value itself is private.
 */
fun getCardIconPadding(): Dp {
    return cardIconPadding
}

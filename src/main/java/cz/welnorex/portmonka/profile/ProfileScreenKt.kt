/*
 * Builds the profile editing screen in Jetpack Compose. ProfileComposable collects the ViewModel's
 * uiState, shows the date-of-birth dialog, the save-result alert and the picture-choice sheet when
 * their flags are set, and passes every field plus ViewModel-bound callbacks to the stateless
 * ProfileScreen, which draws ProfileOverlay under a progress overlay. A new picture goes from the
 * camera or gallery launcher into the crop launcher and ends in setTempPictureUri, with tempUri
 * carrying the picked or captured Uri between these steps. Address, BasicInfo and ProfilePicture
 * only wrap their content in a PortmonkaCard, while FillHeader keeps its own expanded flag.
 */
@file:JvmName("ProfileScreenKt")

package cz.welnorex.portmonka.profile

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.Gender
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import org.koin.androidx.compose.koinViewModel
import picture.cropImage
import picture.getGalleryPicture
import picture.registerCameraLauncher
import picture.registerCropLauncher
import picture.registerGalleryLauncher
import picture.takeCameraPicture

/**
 * A module-internal size of 112 dp, so only code in this module can read it.
 */
internal val profilePictureSize = 112.dp

/**
 * Stateless card: the three address values and their change callbacks come from the caller, so the
 * fields show whatever the caller passes back after each change.
 */
@Composable
fun Address(
    street: String,
    city: String,
    zipCode: String,
    onStreetChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onZipCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaCard(
        modifier = modifier,
    ) {
        // The callbacks are renamed from onXChange to onXChanged here; named arguments keep each
        // value paired with its own callback whatever the order.
        AddressFieldsContent(
            street = street,
            onStreetChanged = onStreetChange,
            city = city,
            onCityChanged = onCityChange,
            zipCode = zipCode,
            onZipCodeChanged = onZipCodeChange,
        )
    }
}

/**
 * Stateless card for the personal details; the date of birth is a nullable Long with no change
 * callback, only onDateOfBirthClick, so the date is picked outside this card.
 */
@Composable
fun BasicInfo(
    selectedGender: Gender,
    name: String,
    surname: String,
    dateOfBirth: Long?,
    email: String,
    phone: String,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onGenderClick: (Gender) -> Unit,
    onDateOfBirthClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onSurnameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaCard(
        modifier = modifier,
    ) {
        BasicInfoContent(
            name = name,
            onNameChanged = onNameChange,
            surname = surname,
            onSurnameChanged = onSurnameChange,
            dateOfBirth = dateOfBirth,
            onDateOfBirthClicked = onDateOfBirthClick,
            email = email,
            onEmailChanged = onEmailChange,
            phone = phone,
            onPhoneChanged = onPhoneChange,
            selectedGender = selectedGender,
            onGenderClicked = onGenderClick,
        )
    }
}

@Composable
fun FillHeader(modifier: Modifier = Modifier) {
    // The flag starts as true, so the header first appears expanded; remember keeps it only while
    // this composable stays in composition, so it is back to true after it leaves and returns or
    // the activity is recreated.
    val isExpanded = remember { mutableStateOf(true) }
    val onClick: () -> Unit = { isExpanded.value = !isExpanded.value }
    PortmonkaClickableCard(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The State object itself is passed, not its value, so the content reads the current flag;
        // clicks flip it from true to false and back to true on the next click.
        FillHeaderContent(
            expanded = isExpanded,
        )
    }
}

@Composable
fun ProfileComposable(
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading through the by delegate makes each new uiState recompose this function.
    val uiState by viewModel.uiState
        .collectAsStateWithLifecycle()
    // Uri of the picture that waits to be cropped
    var tempUri by remember { mutableStateOf<Uri?>(null) }
    val context = LocalContext.current
    // A null croppedUri yields a null path for setTempPictureUri, and tempUri is cleared either
    // way so a finished crop leaves no pending Uri; the ViewModel receives the Uri's path string,
    // not the Uri.
    val cropLauncher = registerCropLauncher { croppedUri ->
        viewModel.setTempPictureUri(croppedUri?.path)
        tempUri = null
    }

    // The camera writes into the Uri that takeCameraPicture's onStart stored in tempUri, so
    // onStart must run before this result arrives; a failed capture or an empty tempUri ends the
    // flow without cropping. tempUri is a delegated var, so Kotlin cannot smart-cast it after the
    // null check, hence the !!.
    val cameraLauncher = registerCameraLauncher { success ->
        if (!success || tempUri == null) {
            return@registerCameraLauncher
        }
        cropLauncher.cropImage(
            uri = tempUri!!,
            context = context,
        )
    }

    // A null uri means no picture was chosen. Otherwise the Uri is kept in tempUri before
    // cropping, as on the camera path, and the crop callback clears it again.
    val galleryLauncher = registerGalleryLauncher { uri ->
        if (uri == null) {
            return@registerGalleryLauncher
        }
        tempUri = uri
        cropLauncher.cropImage(
            uri = uri,
            context = context,
        )
    }
    // Shown while dateOfBirthRequested is true, with the current dateOfBirth as the preselected
    // date; remember(viewModel) builds each callback once per ViewModel, so recompositions hand
    // the dialog the same instances.
    if (uiState.dateOfBirthRequested) {
        DateOfBirthDialog(
            onDismissRequest = remember(viewModel) {
                ResetDateOfBirthAction(viewModel)
            },
            onDateConfirmed = remember(viewModel) {
                OnDateOfBirthConfirmedFunction(viewModel)
            },
            selectedDate = uiState.dateOfBirth,
        )
    }
    if (uiState.cameraPhotoRequested) {
        // Runs during composition whenever the flag is set; onStart keeps the target Uri in
        // tempUri for the camera callback above and calls clearCameraPhotoRequest.
        takeCameraPicture(
            launcher = cameraLauncher,
            onStart = { uri ->
                tempUri = uri
                viewModel.clearCameraPhotoRequest()
            },
            onFinish = remember(viewModel) {
                ResetCameraPhotoRequestedFunction(viewModel)
            },
        )
    }
    if (uiState.galleryPhotoRequested) {
        // The gallery is launched first and clearGalleryPhotoRequest is called right after, both
        // within this composition.
        getGalleryPicture(launcher = galleryLauncher)
        viewModel.clearGalleryPhotoRequest()
    }
    // profileSavedSuccessfully has three states: null shows nothing, true shows the request-sent
    // text and false the send-error text; the OK button runs the remembered
    // ResetProfileSavedFunction.
    uiState.profileSavedSuccessfully?.let { success ->
        PortmonkaAlertDialog(
            text = if (success) {
                stringResource(id = R.string.identity_request_sent)
            } else {
                stringResource(id = R.string.error_send_request)
            },
            positiveActionLabel = stringResource(id = android.R.string.ok),
            onPositiveActionClicked = remember(viewModel) {
                ResetProfileSavedFunction(viewModel)
            },
        )
    }
    if (uiState.profilePictureChoiceRequested) {
        // The sheet gets four callbacks, for camera, gallery, removal and resetting the choice
        // request, each remembered per ViewModel.
        PortmonkaPictureActionsBottomSheet(
            onCameraPhotoClicked = remember(viewModel) {
                OnCameraPhotoClickedFunction(viewModel)
            },
            onGalleryPhotoClicked = remember(viewModel) {
                OnGalleryPhotoClickedFunction(viewModel)
            },
            onRemovePhotoClicked = remember(viewModel) {
                OnRemovePhotoClickedFunction(viewModel)
            },
            resetProfilePictureChoiceRequested = remember(viewModel) {
                ResetProfilePictureChoiceRequestedFunction(viewModel)
            },
        )
    }
    // uiState is flattened into plain parameters so ProfileScreen holds no state of its own and
    // draws only what it is given.
    ProfileScreen(
        imageUri = uiState.imageUri,
        selectedGender = uiState.selectedGender,
        onPhotoClick = remember(viewModel) {
            PhotoClickedAction(viewModel)
        },
        onGenderClick = remember(viewModel) {
            GenderClickedAction(viewModel)
        },
        name = uiState.name,
        surname = uiState.surname,
        dateOfBirth = uiState.dateOfBirth,
        email = uiState.email,
        phone = uiState.phone,
        street = uiState.street,
        city = uiState.city,
        zipCode = uiState.zipCode,
        isLoadingVisible = uiState.loadingVisible,
        onNameChange = remember(viewModel) {
            NameChangedAction(viewModel)
        },
        onSurnameChange = remember(viewModel) {
            SurnameChangedAction(viewModel)
        },
        onEmailChange = remember(viewModel) {
            EmailChangedAction(viewModel)
        },
        onPhoneChange = remember(viewModel) {
            OnPhoneChangedFunction(viewModel)
        },
        onDateOfBirthClick = remember(viewModel) {
            OnDateOfBirthClickedFunction(viewModel)
        },
        onStreetChange = remember(viewModel) {
            OnStreetChangedFunction(viewModel)
        },
        onZipCodeChange = remember(viewModel) {
            OnZipCodeChangedFunction(viewModel)
        },
        onCityChange = remember(viewModel) {
            OnCityChangedFunction(viewModel)
        },
        onSave = remember(viewModel) {
            OnSaveClickedFunction(viewModel)
        },
        modifier = modifier,
    )
}

/**
 * Stateless card; a null imageUri is forwarded unchanged to ProfilePictureContent together with
 * the click callback.
 */
@Composable
fun ProfilePicture(
    imageUri: String?,
    onPhotoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaCard(
        modifier = modifier,
    ) {
        ProfilePictureContent(imageUri, onPhotoClick)
    }
}

/**
 * Every value and callback comes from the caller; scrollState defaults to rememberScrollState, but
 * a caller can pass its own to read or drive the scroll position.
 */
@Composable
fun ProfileScreen(
    imageUri: String?,
    selectedGender: Gender,
    name: String,
    surname: String,
    dateOfBirth: Long?,
    phone: String,
    email: String,
    street: String,
    city: String,
    zipCode: String,
    isLoadingVisible: Boolean,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onGenderClick: (Gender) -> Unit,
    onPhotoClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onSurnameChange: (String) -> Unit,
    onDateOfBirthClick: () -> Unit,
    onStreetChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onZipCodeChange: (String) -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    // overlayProgress receives the caller's modifier and shows its progress indicator while
    // isLoadingVisible is true.
    overlayProgress(
        visible = isLoadingVisible,
        modifier = modifier,
    ) {
        // The header, the photo, the personal details and the address scroll together with the
        // save button; saving only calls onSave, the field values are already held in the
        // ViewModel through the change callbacks.
        ProfileOverlay(
            scrollState = scrollState,
            imageUri = imageUri,
            onProfileImageClicked = onPhotoClick,
            selectedGender = selectedGender,
            name = name,
            surname = surname,
            dateOfBirth = dateOfBirth,
            phone = phone,
            email = email,
            onPhoneChanged = onPhoneChange,
            onEmailChanged = onEmailChange,
            onGenderClicked = onGenderClick,
            onDateOfBirthClicked = onDateOfBirthClick,
            onNameChanged = onNameChange,
            onSurnameChanged = onSurnameChange,
            street = street,
            city = city,
            zipCode = zipCode,
            onStreetChanged = onStreetChange,
            onCityChanged = onCityChange,
            onZipCodeChanged = onZipCodeChange,
            onSaveClicked = onSave,
        )
    }
}

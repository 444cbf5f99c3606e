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

private val profilePictureSize = 112.dp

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
        AddressFieldsContent(
            street = street,
            onStreetChange = onStreetChange,
            city = city,
            onCityChange = onCityChange,
            zipCode = zipCode,
            onZipCodeChange = onZipCodeChange,
        )
    }
}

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
            onNameChange = onNameChange,
            surname = surname,
            onSurnameChange = onSurnameChange,
            dateOfBirth = dateOfBirth,
            onDateOfBirthClick = onDateOfBirthClick,
            email = email,
            onEmailChange = onEmailChange,
            phone = phone,
            onPhoneChange = onPhoneChange,
            selectedGender = selectedGender,
            onGenderClick = onGenderClick,
        )
    }
}

@Composable
fun FillHeader(modifier: Modifier = Modifier) {
    // Expansion state lives here and starts expanded. It is not part of uiState, so it resets
    // whenever the header leaves composition.
    var isExpanded by remember { mutableStateOf(true) }
    val onClick: () -> Unit = { isExpanded = !isExpanded }
    PortmonkaClickableCard(
        onClick = onClick,
        modifier = modifier,
    ) {
        FillHeaderContent(
            isExpanded = isExpanded,
        )
    }
}

@Composable
fun ProfileComposable(
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState
        .collectAsStateWithLifecycle()
    // Uri of the picture that waits to be cropped
    var tempUri by remember { mutableStateOf<Uri?>(null) }
    val context = LocalContext.current
    // Registered first because the camera and gallery callbacks both hand their picture to this
    // launcher. A local val must be declared before those lambdas can capture it.
    val cropLauncher = registerCropLauncher { croppedUri ->
        viewModel.onPictureCropped(croppedUri)
        // The pending picture has been passed on, so it is cleared. A later camera result without
        // a fresh onStart then stops at the null check instead of cropping a stale picture.
        tempUri = null
    }

    // The camera result only reports success. The picture itself is the Uri stored in tempUri by
    // takeCameraPicture's onStart before launching.
    val cameraLauncher = registerCameraLauncher { success ->
        if (!success || tempUri == null) {
            return@registerCameraLauncher
        }
        cropLauncher.cropImage(
            uri = tempUri!!,
            context = context,
        )
    }

    val galleryLauncher = registerGalleryLauncher { uri ->
        if (uri == null) {
            return@registerGalleryLauncher
        }
        // Stored so that both camera and gallery pictures pass through the same pending-crop
        // state, which the crop callback clears.
        tempUri = uri
        cropLauncher.cropImage(
            uri = uri,
            context = context,
        )
    }
    if (uiState.isDateOfBirthDialogVisible) {
        DateOfBirthDialog(
            onDismiss = remember(viewModel) {
                viewModel::onDateOfBirthDialogDismissed
            },
            onConfirm = remember(viewModel) {
                viewModel::onDateOfBirthConfirmed
            },
            initialDateMillis = uiState.dateOfBirth,
        )
    }
    // The request flag stays set until onStart calls onPictureRequestHandled. After that,
    // recompositions do not start the camera again.
    if (uiState.isCameraPhotoRequested) {
        takeCameraPicture(
            launcher = cameraLauncher,
            onStart = { uri ->
                tempUri = uri
                viewModel.onPictureRequestHandled()
            },
            onFinish = remember(viewModel) {
                viewModel::onCameraPictureFinished
            },
        )
    }
    // The flag is reset right after launching. If it stayed true, every recomposition would open
    // the gallery again.
    if (uiState.isGalleryPhotoRequested) {
        getGalleryPicture(launcher = galleryLauncher)
        viewModel.onPictureRequestHandled()
    }
    // A null requestResult shows no dialog. A non-null value picks the success or the error title.
    uiState.requestResult?.let { success ->
        PortmonkaAlertDialog(
            title = if (success) {
                stringResource(id = R.string.identity_request_sent)
            } else {
                stringResource(id = R.string.error_send_request)
            },
            confirmText = stringResource(id = android.R.string.ok),
            onConfirm = remember(viewModel) {
                viewModel::onRequestResultDismissed
            },
        )
    }
    if (uiState.isPictureActionsVisible) {
        PortmonkaPictureActionsBottomSheet(
            onTakePhoto = remember(viewModel) {
                viewModel::onTakePhotoClicked
            },
            onChoosePhoto = remember(viewModel) {
                viewModel::onChoosePhotoClicked
            },
            onDeletePhoto = remember(viewModel) {
                viewModel::onDeletePhotoClicked
            },
            onDismiss = remember(viewModel) {
                viewModel::onPictureActionsDismissed
            },
        )
    }
    ProfileScreen(
        imageUri = uiState.imageUri,
        selectedGender = uiState.selectedGender,
        onPhotoClick = remember(viewModel) {
            viewModel::onPhotoClicked
        },
        onGenderClick = remember(viewModel) {
            viewModel::onGenderSelected
        },
        name = uiState.name,
        surname = uiState.surname,
        dateOfBirth = uiState.dateOfBirth,
        email = uiState.email,
        phone = uiState.phone,
        street = uiState.street,
        city = uiState.city,
        zipCode = uiState.zipCode,
        isLoadingVisible = uiState.isLoadingVisible,
        onNameChange = remember(viewModel) {
            viewModel::onNameChanged
        },
        onSurnameChange = remember(viewModel) {
            viewModel::onSurnameChanged
        },
        onEmailChange = remember(viewModel) {
            viewModel::onEmailChanged
        },
        onPhoneChange = remember(viewModel) {
            viewModel::onPhoneChanged
        },
        onDateOfBirthClick = remember(viewModel) {
            viewModel::onDateOfBirthClicked
        },
        onStreetChange = remember(viewModel) {
            viewModel::onStreetChanged
        },
        onZipCodeChange = remember(viewModel) {
            viewModel::onZipCodeChanged
        },
        onCityChange = remember(viewModel) {
            viewModel::onCityChanged
        },
        onSave = remember(viewModel) {
            viewModel::onSave
        },
        modifier = modifier,
    )
}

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
    // The loading overlay covers the whole scrollable form, including the save button.
    overlayProgress(
        isVisible = isLoadingVisible,
        modifier = modifier,
    ) {
        // Cards are spaced 16.dp apart and scroll together. Passing a scrollState lets a caller
        // keep or control the scroll position.
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            FillHeader()
            ProfilePicture(
                imageUri = imageUri,
                onPhotoClick = onPhotoClick,
            )
            BasicInfo(
                selectedGender = selectedGender,
                name = name,
                surname = surname,
                dateOfBirth = dateOfBirth,
                email = email,
                phone = phone,
                onEmailChange = onEmailChange,
                onPhoneChange = onPhoneChange,
                onGenderClick = onGenderClick,
                onDateOfBirthClick = onDateOfBirthClick,
                onNameChange = onNameChange,
                onSurnameChange = onSurnameChange,
            )
            Address(
                street = street,
                city = city,
                zipCode = zipCode,
                onStreetChange = onStreetChange,
                onCityChange = onCityChange,
                onZipCodeChange = onZipCodeChange,
            )
            // Saving only calls onSave. The field values are already held in the ViewModel through
            // the change callbacks.
            Button(onClick = onSave) {
                Text(text = stringResource(id = R.string.save))
            }
        }
    }
}

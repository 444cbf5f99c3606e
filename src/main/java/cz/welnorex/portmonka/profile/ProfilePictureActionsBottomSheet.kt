/*
 * Shows a bottom sheet with a centred title and three full-width actions: take a photo, choose
 * from the gallery and remove the photo. Each action first runs its own callback and then
 * resetProfilePictureChoiceRequested. That is the same callback the sheet receives as its dismiss
 * handler, so making a choice and dismissing the sheet finish the same way. The composable keeps
 * no state itself, so whether the sheet is shown is decided by the caller choosing to compose it
 * or not.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaBottomSheet
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import theme.Dimensions
import theme.AppTheme
import app.ui.TabConfigurator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PortmonkaPictureActionsBottomSheet(
    onCameraPhotoClicked: () -> Unit,
    onGalleryPhotoClicked: () -> Unit,
    onRemovePhotoClicked: () -> Unit,
    resetProfilePictureChoiceRequested: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A dismiss request from the sheet calls only the reset callback, so none of the three photo
    // callbacks runs in that case.
    PortmonkaBottomSheet(onDismissRequest = resetProfilePictureChoiceRequested, modifier = modifier) {
        // navigationBarsPadding keeps the last button clear of the system navigation bar at the
        // bottom of the screen.
        Column(
            modifier = Modifier
                .padding(Dimensions.normal100)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Dimensions.small100)
        ) {
            Text(
                text = stringResource(id = R.string.profile_picture_sheet_title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textColors.headline,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline.section
            )
            // Each action also closes the sheet
            PortmonkaTextButton(
                onClick = {
                    onCameraPhotoClicked()
                    resetProfilePictureChoiceRequested()
                },
                label = stringResource(id = R.string.take_a_photo),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(contentColor = TabConfigurator.getThemeColor())
            )
            // The gallery callback runs before the reset callback, the same order used by the
            // camera button above.
            PortmonkaTextButton(
                onClick = {
                    onGalleryPhotoClicked()
                    resetProfilePictureChoiceRequested()
                },
                label = stringResource(id = R.string.choose_from_gallery),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(contentColor = TabConfigurator.getThemeColor())
            )
            // Remove takes the theme's error colour instead of the tab colour from
            // TabConfigurator.getThemeColor(), which sets it apart from the two buttons that add a
            // photo.
            PortmonkaTextButton(
                onClick = {
                    onRemovePhotoClicked()
                    resetProfilePictureChoiceRequested()
                },
                label = stringResource(id = R.string.remove_photo),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.actionColors.error)
            )
        }
    }
}

/*
 * Shows the update prompt: an illustration, a title and message, an update button and a contact-us
 * button. UpdateComposable reads uiState from the Koin-provided UpdateViewModel and passes the
 * device language to it. It turns two pending flags into actions: isUpdateApplicationClicked opens
 * the store listing through a market URI, and a non-null contactSupport opens an e-mail draft with
 * device details. Each flag is cleared through the view model afterwards, so each request is acted
 * on once. UpdateScreen only draws the layout and forwards button taps to the view-model handlers
 * it is given.
 */
package cz.welnorex.portmonka.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaAlertDialog
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import cz.welnorex.portmonka.extensions.openEmail
import app.barcode.util.getDeviceLanguage
import org.koin.androidx.compose.koinViewModel
import theme.Dimensions
import theme.AppTheme
import app.ui.TabConfigurator

@Composable
fun UpdateComposable(
    modifier: Modifier = Modifier,
    viewModel: UpdateViewModel = koinViewModel()
) {
    // Collection follows the lifecycle, so state stops being gathered while the host is below the
    // started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // This runs on every composition of this function, not just once, and passes the current
    // device language each time.
    viewModel.updateTexts(getDeviceLanguage())

    // Open the store listing once, then clear the click flag
    if (uiState.isUpdateApplicationClicked) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=cz.welnorex.portmonka")
        )
        try {
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            // No app can handle the market scheme; nothing to open.
        }
        // This runs whether or not the store opened; if the flag stayed true, every recomposition
        // would start the activity again.
        viewModel.resetUpdateClick()
    }
    // A non-null contactSupport marks a pending e-mail request; its value also goes into the body
    // as the third format argument, after the OS release and the device model.
    uiState.contactSupport?.let {
        context.openEmail(
            emails = arrayOf(stringResource(id = R.string.support_email_receiver)),
            subject = stringResource(id = R.string.support_email_subject),
            body = stringResource(
                id = R.string.support_email_body,
                Build.VERSION.RELEASE,
                Build.MODEL,
                it,
                "5.0.44",
            ),
            // Clearing contactSupport once the e-mail app has opened lets a later tap open it again.
            onOpened = viewModel::clearContactSupport,
        ) {
            // With no e-mail app, the dialog stays until its OK clears contactSupport.
            PortmonkaAlertDialog(
                title = stringResource(id = R.string.error_occurred_mail_title),
                text = stringResource(id = R.string.error_occurred_mail),
                positiveActionLabel = stringResource(id = android.R.string.ok),
                onPositiveActionClicked = viewModel::clearContactSupport
            )
        }
    }

    // Title and message come straight from uiState, and button taps only call view-model handlers
    // instead of acting directly.
    UpdateScreen(
        title = uiState.title,
        message = uiState.message,
        onUpdateClick = viewModel::onUpdateClicked,
        onContactUsClick = viewModel::onContactUsClicked,
        modifier = modifier,
    )
}

@Composable
fun UpdateScreen(
    title: String,
    message: String,
    onUpdateClick: () -> Unit,
    onContactUsClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimensions.normal100),
        verticalArrangement = Arrangement.spacedBy(Dimensions.small150, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.il_update),
            contentDescription = null,
        )
        Text(
            text = title,
            color = AppTheme.colors.textColors.headline,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline.section
        )
        Text(
            text = message,
            color = TabConfigurator.getThemeColor(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.paragraph.standard
        )
        PortmonkaButton(
            onClick = onUpdateClick,
            label = stringResource(R.string.update_btn_title),
            modifier = Modifier.wrapContentWidth(),
            colors = PortmonkaButtonDefaults.actionColors()
        )
        PortmonkaTextButton(
            onClick = onContactUsClick,
            label = stringResource(R.string.contact_us_btn_title)
        )
    }
}

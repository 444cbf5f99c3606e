/*
 * Shows the outcome of a promo activation in a modal bottom sheet, with every text and image
 * chosen by an ActivationState value. ActivationResultBottomSheet only wraps
 * ActivationResultContent in a PortmonkaBottomSheet and passes the same reset callback both as the
 * dismiss handler and as the OK button action. The content is a fixed column of header, icon,
 * title, texts, divider, feedback text and button. The header and detail blocks appear only when
 * the state supplies a resource for them. Taps on the feedback link go to onOpenEmailClicked.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import cz.welnorex.portmonka.designsystem.component.PortmonkaBottomSheet
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider
import theme.Dimensions
import theme.getColors
import theme.getTypography

/**
 * Passing true to rememberModalBottomSheetState skips the partially expanded stop, so the sheet
 * opens fully expanded. Swiping the sheet away and pressing OK both call
 * resetResetResultRequested, so both leave the caller in the same state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivationResultBottomSheet(
    activationState: ActivationState,
    onOpenEmailClicked: (feedbackUrl: String) -> Unit,
    resetResetResultRequested: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(true),
) = PortmonkaBottomSheet(
    onDismissRequest = resetResetResultRequested,
    modifier = modifier,
    sheetState = sheetState,
) {
    ActivationResultContent(
        activationState = activationState,
        onButtonClicked = resetResetResultRequested,
        onOpenEmailClicked = onOpenEmailClicked,
    )
}

/**
 * fillMaxSize with Arrangement.Top keeps the stack at the top of the sheet. navigationBarsPadding
 * keeps the OK button above the system navigation bar.
 */
@Composable
fun ActivationResultContent(
    activationState: ActivationState,
    onButtonClicked: () -> Unit,
    onOpenEmailClicked: (feedbackUrl: String) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier
        .fillMaxSize()
        .padding(Dimensions.normal100)
        .navigationBarsPadding(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The header is driven by null: when getHeaderRes returns null, the spacer and the text are
    // both left out, so no empty gap stays above the icon.
    activationState.getHeaderRes()?.let { headerRes ->
        Spacer(modifier = Modifier.height(Dimensions.normal100))

        Text(
            text = stringResource(id = headerRes),
            color = getColors().textColors.plain,
            textAlign = TextAlign.Center,
            style = getTypography().headline.sub,
        )
    }

    Spacer(modifier = Modifier.height(Dimensions.normal100))

    // A null contentDescription makes accessibility services skip the icon, so the title below
    // carries the meaning.
    Image(
        imageVector = ImageVector.vectorResource(id = activationState.getIconRes()),
        contentDescription = null,
        modifier = Modifier.padding(vertical = Dimensions.small150),
    )
    Text(
        text = stringResource(id = activationState.getTitleRes()),
        modifier = Modifier.fillMaxWidth(),
        color = getColors().textColors.headline,
        textAlign = TextAlign.Center,
        style = getTypography().headline.section,
    )

    Spacer(modifier = Modifier.height(Dimensions.normal150))

    Text(
        text = stringResource(id = activationState.getStateTextRes()),
        modifier = Modifier.fillMaxWidth(),
        color = getColors().textColors.headline,
        textAlign = TextAlign.Center,
        style = getTypography().paragraph.standard,
    )

    // ERROR returns null here, so for errors the state text is followed straight by the large
    // spacer and the divider.
    activationState.getDetailTextRes()?.let { detailTextRes ->
        Spacer(modifier = Modifier.height(Dimensions.normal150))

        Text(
            text = stringResource(id = detailTextRes),
            modifier = Modifier.fillMaxWidth(),
            color = getColors().textColors.headline,
            textAlign = TextAlign.Center,
            style = getTypography().paragraph.standard,
        )
    }

    Spacer(modifier = Modifier.height(Dimensions.large100))

    PortmonkaHorizontalDivider()

    Spacer(modifier = Modifier.height(Dimensions.large100))

    // The feedback text gets the whole state. It hands a feedback URL string to onOpenEmailClicked
    // when its link is tapped.
    ActivationFeedbackText(
        activationState = activationState,
        onLinkClicked = onOpenEmailClicked,
    )

    Spacer(modifier = Modifier.height(Dimensions.large100))

    // The label uses the platform's built-in OK string, so it is translated by the system and not
    // by app resources.
    PortmonkaButton(
        onClick = onButtonClicked,
        label = stringResource(id = android.R.string.ok),
        modifier = Modifier.fillMaxWidth(),
        colors = PortmonkaButtonDefaults.actionColors(),
    )

    Spacer(modifier = Modifier.height(Dimensions.normal100))
}

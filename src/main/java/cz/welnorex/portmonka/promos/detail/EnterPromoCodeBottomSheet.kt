/*
 * Builds a promo-code bottom sheet in Compose whose body switches, by PromoCodeSheetStep, between
 * a choice screen (enter a code or scan one) and a text-entry screen. EnterPromoCodeContent gets
 * the step from its caller and keeps no step state of its own. The only local state is the typed
 * text inside the entry screen. Callbacks flow upward: picking an option fires onEnterCode or
 * onScanCode, and confirming passes the typed string to onCodeEntered.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaBottomSheet
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaFieldDefaults
import theme.Dimensions
import theme.AppTheme

/**
 * A dismiss request from PortmonkaBottomSheet goes to resetEnterPromoCodeRequested, which is also
 * handed into the body along with the scan and entry callbacks. sheetState defaults to a freshly
 * remembered modal state, and a caller can pass its own to drive the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterPromoCodeBottomSheet(
    onScanClicked: () -> Unit,
    onCodeEntered: (String) -> Unit,
    resetEnterPromoCodeRequested: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState()
) {
    PortmonkaBottomSheet(
        onDismissRequest = resetEnterPromoCodeRequested,
        modifier = modifier.navigationBarsPadding(),
        sheetState = sheetState,
        content = {
            EnterPromoCodeBottomSheetContent(onScanClicked, resetEnterPromoCodeRequested, onCodeEntered)
        }
    )
}

/**
 * Renders the body for the given step, and AnimatedContent animates between the screens when step
 * changes. The when covers each enum value, so a new step needs its own branch here.
 */
@Composable
fun EnterPromoCodeContent(
    onScanCode: () -> Unit,
    onEnterCode: () -> Unit,
    onCodeEntered: (String) -> Unit,
    step: PromoCodeSheetStep,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(Dimensions.normal100),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Use targetStep, not step, inside the lambda, because during a transition the outgoing
        // screen is still composed with its old target state.
        AnimatedContent(targetState = step, label = "contentAnimation") { targetStep ->
            when (targetStep) {
                PromoCodeSheetStep.CHOOSING -> ChoosingPromoCodeContent(onScanCode, onEnterCode)
                PromoCodeSheetStep.ENTERING -> EnteringPromoCodeContent(onCodeEntered)
            }
        }
    }
}

/**
 * The first step shows description text and two full-width text buttons; it only forwards clicks
 * and keeps no state.
 */
@Composable
fun ChoosingPromoCodeContent(
    onScanCode: () -> Unit,
    onEnterCode: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.small100),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.promo_code_sheet_description),
            color = AppTheme.colors.textColors.headline,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.paragraph.standard
        )

        PortmonkaTextButton(
            onClick = onEnterCode,
            label = stringResource(R.string.promo_code_sheet_enter_action),
            modifier = Modifier.fillMaxWidth()
        )

        PortmonkaTextButton(
            onClick = onScanCode,
            label = stringResource(R.string.promo_code_sheet_scan_action),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The second step is a text field that takes focus when it first appears and a proceed button that
 * sends the current text upward.
 */
@Composable
fun EnteringPromoCodeContent(onCodeEntered: (String) -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }

    // The text resets to empty each time this screen enters composition again, because remembered
    // state is dropped when it leaves.
    var text by remember { mutableStateOf("") }

    // Keyed on Unit, so focus is requested once per entry into composition and not on every
    // keystroke.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.normal100),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.promo_code_sheet_code_message),
            color = AppTheme.colors.textColors.headline,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.paragraph.standard
        )

        // ImeAction.Done only sets the keyboard's action key and no keyboardActions are given, so
        // the button alone calls onCodeEntered.
        TextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            label = { Text(text = stringResource(R.string.promo_code_sheet_code_label)) },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            colors = PortmonkaFieldDefaults.outlineTextColors(),
        )

        // The button is disabled until at least one character is typed; a single space already
        // counts as non-empty and enables it.
        val isEnabled = text.isNotEmpty()

        // Sends the text exactly as typed, with no trimming, at the moment of the click.
        PortmonkaButton(
            onClick = { onCodeEntered(text) },
            label = stringResource(R.string.promo_code_sheet_proceed_action),
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            colors = PortmonkaButtonDefaults.actionColors()
        )
    }
}

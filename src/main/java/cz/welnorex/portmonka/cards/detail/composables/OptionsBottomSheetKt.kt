/*
 * Shows a modal bottom sheet of card actions (edit, share, delete, cancel), each drawn by
 * OptionAction as a divider above a full-width text button. Dismissing the sheet and tapping
 * cancel both call resetOptionsShownRequested, so the caller owns the flag that shows the sheet
 * and must clear it there. The default sheet state skips the partially expanded position, so the
 * sheet opens fully.
 */
package cz.welnorex.portmonka.cards.detail.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.ExperimentalMaterial3Api
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaBottomSheet
import cz.welnorex.portmonka.designsystem.component.PortmonkaHorizontalDivider
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton
import theme.AppTheme
import theme.Dimensions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheet(
    onEditCardClicked: () -> Unit,
    onShareCardClicked: () -> Unit,
    onDeleteCardClicked: () -> Unit,
    resetOptionsShownRequested: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    PortmonkaBottomSheet(
        onDismissRequest = resetOptionsShownRequested,
        modifier = modifier,
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        ) {
            // Rows appear top to bottom in call order, and each row draws its own divider first,
            // so a divider also sits above the edit entry.
            OptionAction(R.string.action_edit_card, onClick = onEditCardClicked)
            OptionAction(R.string.action_share_card, onClick = onShareCardClicked)
            // Delete is the only row given the error action colour; the other rows keep the
            // headline text colour default.
            OptionAction(
                R.string.action_delete_card,
                onClick = onDeleteCardClicked,
                color = AppTheme.colors.actionColors.error
            )
            OptionAction(
                R.string.action_cancel,
                onClick = resetOptionsShownRequested
            )
            Spacer(modifier = Modifier.height(Dimensions.large100))
        }
    }
}

/**
 * The color argument only sets the button's content colour through textButtonColors; the label is
 * resolved from the string resource id on each composition.
 */
@Composable
fun OptionAction(
    @StringRes id: Int,
    onClick: () -> Unit,
    color: Color = AppTheme.colors.textColors.headline
) {
    PortmonkaHorizontalDivider()
    PortmonkaTextButton(
        onClick = onClick,
        label = stringResource(id = id),
        modifier = Modifier
            .fillMaxWidth(),
        colors = ButtonDefaults.textButtonColors(contentColor = color)
    )
}

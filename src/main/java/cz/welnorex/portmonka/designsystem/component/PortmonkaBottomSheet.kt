/*
 * Wraps Material 3 ModalBottomSheet. By default its state skips the partially expanded position,
 * so the sheet opens straight to full height, and its container takes the colour from
 * AppTheme.readSurfaceColor().
 */
package cz.welnorex.portmonka.designsystem.component

import theme.AppTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.util.readSurfaceColor

/**
 * The opt-in is required because ModalBottomSheet and its state API are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PortmonkaBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    containerColor: Color = AppTheme.readSurfaceColor(),
    content: @Composable ColumnScope.() -> Unit
) {
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = containerColor,
        content = content
    )
}

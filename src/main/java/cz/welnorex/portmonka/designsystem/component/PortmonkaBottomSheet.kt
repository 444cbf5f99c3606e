package cz.welnorex.portmonka.designsystem.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.util.readSurfaceColor
import theme.PortmonkaTheme

/**
 * Opens fully expanded by default because the partially expanded state is skipped. modifier has no
 * default, so every caller must pass one.
 */
@Composable
fun PortmonkaBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    containerColor: Color = PortmonkaTheme.readSurfaceColor(),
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

/*
 * Shows the product filter list inside a modal bottom sheet and holds no state of its own. The
 * caller owns the selection map, and every change, apply, drop or dismiss goes back through the
 * callbacks, which are passed unchanged into FilterProductsSellersList.
 */
package cz.welnorex.portmonka.products.filter

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.designsystem.component.PortmonkaBottomSheet
import cz.welnorex.portmonka.products.subcategories.FilterItem
import app.util.readSurfaceColor
import theme.AppTheme

/**
 * By default the sheet state skips the partially expanded position, so the sheet opens fully
 * expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FiltersBottomSheet(
    filters: List<FilterItem>,
    onFilterApplied: () -> Unit,
    onDropFilterValues: () -> Unit,
    onDismissRequest: () -> Unit,
    onSelectionChanged: (Int, Boolean) -> Unit,
    selectionStates: Map<Int, Boolean>,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(true),
) {
    // The sheet stays open until the caller reacts to onDismissRequest by removing it from
    // composition.
    PortmonkaBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = AppTheme.readSurfaceColor(),
        content = {
            FilterProductsSellersList(
                filters = filters,
                selectionStates = selectionStates,
                onFilterApplied = onFilterApplied,
                onSelectionChanged = onSelectionChanged,
                onDropFilterValues = onDropFilterValues
            )
        },
    )
}

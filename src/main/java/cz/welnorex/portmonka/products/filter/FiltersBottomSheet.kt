package cz.welnorex.portmonka.products.filter

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.designsystem.component.PortmonkaBottomSheet
import cz.welnorex.portmonka.products.subcategories.FilterItem
import theme.AppTheme

/**
 * Stateless sheet: the caller owns selection in selectionStates and updates it through
 * onSelectionChanged. The default sheet state skips the partially expanded position, so the sheet
 * always opens fully expanded.
 */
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
    PortmonkaBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface.sheet,
        content = {
            FilterProductsSellersList(
                filterList = filters,
                selectionStates = selectionStates,
                onApplyFilterClick = onFilterApplied,
                onSelectionChanged = onSelectionChanged,
                onClearValuesClick = onDropFilterValues
            )
        },
    )
}

/*
 * Builds the top bar's only action, a filter button that opens the filters, and hands it to the
 * caller's callback. Its badge count is the number of applied filters.
 */
package cz.welnorex.portmonka.products.subcategories

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import cz.welnorex.portmonka.topbar.TopBarAction

internal suspend fun TopBarActionsEffect(
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    viewModel: SubCategoriesViewModel,
    iconColor: Color,
    uiState: State<SubcategoriesUiState>
) {
    // Drawable resource id of the filter action icon
    val okIcon: Int = 2131165430

    // uiState.value is read once, at call time, so the badge shows a fixed count until this runs
    // again.
    onCreateTopBarActions(
        listOf(

            TopBarAction(
                iconRes = okIcon,
                onActionClicked = viewModel::openFilters,
                iconColor = iconColor,
                isInProducts = true,
                amountOfSelectedSellers = uiState.value.amountOfAppliedFilters
            )
        )
    )
}

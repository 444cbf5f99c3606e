/*
 * Publishes a single filter action for the top bar, which opens the view model's filters and is
 * tinted with the given color.
 */
package cz.welnorex.portmonka.products

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.topbar.TopBarAction

suspend fun TopBarActionsCoroutine(
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    viewModel: ProductsViewModel,
    iconColor: Color,
    uiState: State<ProductsUiState>
) {

    onCreateTopBarActions(
        listOf(
            TopBarAction(
                iconRes = R.drawable.ic_filter,
                onActionClicked = viewModel::openFilters,
                iconColor = iconColor,
                isInProducts = true,
                amountOfSelectedSellers = uiState.value.amountOfAppliedFilters
            )
        )
    )

}

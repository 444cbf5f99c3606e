/*
 * Renders the subcategory screen from the view model's UI state and sends user events back to it.
 * SubcategoriesComposable collects the state and turns the one-shot flags navigateTo and
 * openCustomTab into side effects, reporting each one consumed straight away. It also refreshes
 * the top-bar actions when the applied-filter count changes and shows the filters bottom sheet
 * while showFilter is set. SubcategoriesScreen holds no state of its own: it shows a progress box,
 * the list followed by a country section, or an error screen with a reload button.
 */
package cz.welnorex.portmonka.products.subcategories

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.readColorLong
import cz.welnorex.portmonka.topbar.TopBarAction
import cz.welnorex.portmonka.designsystem.component.boxProgress
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.common.ProductsErrorScreen
import cz.welnorex.portmonka.products.common.openCountryPage
import cz.welnorex.portmonka.products.filter.FiltersBottomSheet
import navigation.Navigator2
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import theme.Dimensions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubcategoriesComposable(
    navigator: Navigator2,
    onShowTitle: (String) -> Unit,
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SubCategoriesViewModel = koinViewModel()
) {
    // Collects uiState only while the lifecycle is at least STARTED, so updates that arrive in the
    // background are picked up on return.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val backgroundTheme = AppTheme.readColorLong()

    SubcategoriesTitleEffect(onShowTitle, state)
    // Navigation runs during composition, so the target is cleared right after use; otherwise
    // every recomposition would navigate again.
    state.value.navigateTo?.let { navigator.navigate(it); viewModel.clearNavigation() }
    // openCustomTab is a one-shot flag: the page is opened once and onCustomTabClosed resets it so
    // a recomposition doesn't reopen it.
    if (state.value.openCustomTab) {
        LocalContext.current.openCountryPage(state.value.country)
        viewModel.onCustomTabClosed()
    }
    // Keyed on the filter count, so the top-bar actions are rebuilt only when that count changes,
    // for example from 0 to 2 after applying two filters, and not on every state change.
    LaunchedEffect(state.value.amountOfAppliedFilters) {
        TopBarActionsEffect(onCreateTopBarActions, viewModel, backgroundTheme, state)
    }
    if (state.value.showFilter) {
        FiltersBottomSheet(
            filters = state.value.filters,
            onFilterApplied = FilterAppliedAction(viewModel),
            onDropFilterValues = DropFiltersAction(viewModel),
            onDismissRequest = HideFilterAction(viewModel),
            onSelectionChanged = SelectionChangedAction(viewModel),
            selectionStates = state.value.selectionStates
        )
    }

    SubcategoriesScreen(
        country = state.value.country,
        isLoadingVisible = state.value.isLoadingVisible,
        subcategories = state.value.subcategories,
        onSubcategoryClicked = SubcategoryClickAction(viewModel),
        onReloadClicked = ReloadAction(viewModel),
        onOpenCustomTab = viewModel::onOpenWeb,
        modifier = modifier
    )
}

@Composable
fun SubcategoriesScreen(
    country: Country,
    isLoadingVisible: Boolean,
    subcategories: List<SubcategoryItem>,
    onSubcategoryClicked: (SubcategoryItem) -> Unit,
    onReloadClicked: () -> Unit,
    onOpenCustomTab: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Animates only when isLoadingVisible flips; switching between list and error while loading
    // stays false swaps without a transition.
    AnimatedContent(
        modifier = modifier,
        targetState = isLoadingVisible,
        label = "animatedContent",
    ) { isLoadingVisible ->
        when {
            // Loading takes priority, so stale subcategories are hidden while a reload runs.
            isLoadingVisible -> boxProgress()
            subcategories.isNotEmpty() -> {
                LazyColumn(
                    contentPadding = PaddingValues(Dimensions.small150),
                    verticalArrangement = Arrangement.spacedBy(Dimensions.small150)
                ) {
                    // One row per subcategory, then the promo box as the last row.
                    items(subcategories.size) { index ->
                        with(SubcategoryItemRenderer(subcategories, onSubcategoryClicked)) { invoke(index) }
                    }
                    item { with(CountrySectionItem(country, onOpenCustomTab)) { invoke() } }
                }
            }
            else -> ProductsErrorScreen(onReloadClicked)
        }
    }
}

/**
 * Exposes the private corner size without letting callers reassign it.
 */
fun getPriceFromCorner() = priceFromCorner

private val priceFromCorner = 5.dp
const val initialIndex = 0

package cz.welnorex.portmonka.products

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.util.readColorLong
import theme.ThemeColor
import cz.welnorex.portmonka.products.filter.FiltersBottomSheet
import cz.welnorex.portmonka.products.subcategories.FilterItem

@Composable
fun ProductsComposable(
    onShowTitle: (String) -> Unit,
    onCreateTopBarActions: (List<FilterItem>) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductsViewModel = koinViewModel()
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val items = viewModel.pagingProducts.collectAsLazyPagingItems()

    val theme = readColorLong(ThemeColor)

    // Unit key: tracking runs once each time this enters composition.
    LaunchedEffect(Unit) { viewModel.trackGoodsTab() }

    // Keyed on the loaded item list, so the view model gets the paging items again each time a
    // page arrives or the snapshot changes.
    LaunchedEffect(items.itemSnapshotList.items) {
        viewModel.applyProductList(items)
    }

    LaunchedEffect(state.subCategoryName) {
        onShowTitle(state.subCategoryName)
    }

    // Top-bar actions are rebuilt only when the applied-filter count changes; the theme colour is
    // read at that moment.
    LaunchedEffect(state.amountOfAppliedFilters) {
        onCreateTopBarActions(
            viewModel.getTopBarActions(theme.toInt(), state.amountOfAppliedFilters)
        )
    }
    // This runs during composition, so the tab opens again on every recomposition until
    // closeWebPage clears the flag.
    if (state.shouldOpenWebPage) {

        val context = LocalContext.current
        CustomTabsIntent.Builder().build()
            .launchUrl(context, Uri.parse(state.productUrl))
        viewModel.closeWebPage()
    }

    if(state.showFilter)  {
        FiltersBottomSheet(
            state.filters,
            viewModel::applyFilters,
            viewModel::dropFilters,
            viewModel::hideFilters,
            viewModel::selectionChanged,
            state.selectionStates,
        )
    }
    ProductScreen(items, viewModel::onProductClicked, { items.retry() }, modifier)
}

@Composable
fun ProductScreen(
    items: LazyPagingItems<Product>,
    onProductClicked: (String) -> Unit,
    onReload: () -> Unit,
    modifier: Modifier
) {
    // Only the initial or refresh load switches the animated state; loading further pages does
    // not.
    AnimatedContent(
        targetState = items.loadState.refresh is LoadState.Loading,
        modifier = modifier,
        label = "animatedContent"
    ) {
        ProductScreenContent(items, onReload, onProductClicked)
    }
}

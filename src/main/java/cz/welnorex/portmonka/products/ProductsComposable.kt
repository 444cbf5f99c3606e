/*
 * Shows a paged product list and connects view-model state to the host's title, its top-bar
 * actions, a filter bottom sheet and an in-app browser tab. ProductsComposable collects uiState
 * and pagingProducts and runs keyed LaunchedEffects that receive the view model or the live state.
 * It then hands the paging items to ProductScreen, which switches its content while a refresh is
 * loading.
 */
package cz.welnorex.portmonka.products

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.ExperimentalMaterial3Api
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
import cz.welnorex.portmonka.net.model.products.Products
import cz.welnorex.portmonka.topbar.TopBarAction
import theme.AppTheme
import cz.welnorex.portmonka.products.filter.FiltersBottomSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductsComposable(
    onShowTitle: (String) -> Unit,
    onCreateTopBarActions: (List<TopBarAction>) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProductsViewModel = koinViewModel()
) {
    // The State holder is kept as well as its delegated value, because ShowTitleCoroutine and
    // TopBarActionsCoroutine receive the holder rather than a snapshot of the state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state by uiState
    val items = viewModel.pagingProducts.collectAsLazyPagingItems()

    val theme = AppTheme.readColorLong()

    // Keyed on Unit, so this effect runs once when the composable enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) { TrackGoodsTabCoroutine(viewModel) }

    // Restarts, cancelling the previous run, whenever the list of loaded items changes, for
    // example after each appended page.
    LaunchedEffect(items.itemSnapshotList.items) {
        ApplyProductListCoroutine(items, viewModel)
    }

    LaunchedEffect(state.subCategoryName) {
        ShowTitleCoroutine(onShowTitle, uiState)
    }

    // Top-bar actions are rebuilt only when the applied-filter count changes, so a new theme
    // colour on its own does not restart this effect.
    LaunchedEffect(state.amountOfAppliedFilters) {
        TopBarActionsCoroutine(onCreateTopBarActions, viewModel, theme, uiState)
    }
    // The tab is launched during composition. viewModel.closeWebPage() follows each launch, and
    // the page opens again on any recomposition while shouldOpenWebPage is still true.
    if (state.shouldOpenWebPage) {

        val context = LocalContext.current
        CustomTabsIntent.Builder().build()
            .launchUrl(context, Uri.parse(state.productUrl))
        viewModel.closeWebPage()
    }

    if(state.showFilter)  {
        FiltersBottomSheet(
            state.filters,
            FilterAppliedReference(viewModel),
            DropFilterReference(viewModel),
            HideFilterReference(viewModel),
            SelectionChangedReference(viewModel),
            state.selectionStates,
        )
    }
    ProductScreen(items, viewModel::openProduct, { items.retry() }, modifier)
}

@Composable
fun ProductScreen(
    items: LazyPagingItems<Products>,
    onProductClicked: (String) -> Unit,
    onReload: () -> Unit,
    modifier: Modifier
) {
    // The target is true while the refresh load is Loading, for example on first load or after a
    // retry. ProductScreenContent receives this flag and animates when it flips.
    AnimatedContent(
        targetState = items.loadState.refresh is LoadState.Loading,
        modifier = modifier,
        label = "animatedContent"
    ) {
        ProductScreenContent(it, items, onReload, onProductClicked)
    }
}

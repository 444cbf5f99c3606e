/*
 * Renders the product categories screen from CategoriesViewModel state. CategoriesComposable
 * collects the view model's uiState and performs any pending navigation or Custom Tab opening,
 * then resets those flags through the view model. It wraps view model methods into stable
 * callbacks and hands everything to CategoriesScreen, which animates between loading and loaded
 * content. Category draws one clickable card.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.common.openCountryPage
import navigation.Navigator2
import org.koin.androidx.compose.koinViewModel

private const val COLUMN_SIZE = 3

internal val categoryImgSize = 80.dp

@Composable
fun CategoriesComposable(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: CategoriesViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Handle one-time effects (navigation, Custom Tabs)
    uiState.navigateTo?.let { action ->
        navigator.navigate(action)
        viewModel.clearNavigation()
    }
    // This follows the same pattern as navigation: closeCustomTab resets the flag, so the country
    // page opens once per onPromoBoxClicked.
    if (uiState.openCustomTab) {
        LocalContext.current.openCountryPage(
            country = uiState.country,
        )
        viewModel.closeCustomTab()
    }

    val categories = uiState.categories
    val isLoading = uiState.isLoadingVisible
    // Keyed on viewModel, so each callback keeps one instance across recompositions and changes
    // only if the view model does.
    val onCategoryClicked: (CategoriesItem) -> Unit = remember(viewModel) {
        CategoryClickAdapter(viewModel)
    }
    val onRetry: () -> Unit = remember(viewModel) {
        // The retry action loads the categories again.
        ReloadClickAdapter(viewModel)
    }
    val onInfo: () -> Unit = remember(viewModel) {
        OpenWebAdapter(viewModel)
    }

    CategoriesScreen(
        country = uiState.country,
        categories = categories,
        isLoading = isLoading,
        onCategoryClicked = onCategoryClicked,
        onRetry = onRetry,
        onInfo = onInfo,
        modifier = modifier
    )
}
@Composable
fun CategoriesScreen(
    country: Country,
    categories: List<CategoriesItem>,
    isLoading: Boolean,
    onCategoryClicked: (CategoriesItem) -> Unit,
    onRetry: () -> Unit,
    onInfo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Switches content with an animation whenever isLoading flips; the lambda's argument is that
    // loading flag, which is passed with the scope to the built content.
    AnimatedContent(
        targetState = isLoading,
        modifier = modifier,
        label = "contentAnimation"
    ) {
        CategoriesContent(
            categories = categories,
            onCategoryClicked = onCategoryClicked,
            country = country,
            onOpenWebView = onInfo,
            onReloadClicked = onRetry
        )(this, it)
    }
}

@Composable
fun Category(name: String, image: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    PortmonkaClickableCard(
        modifier = modifier,
        onClick = onClick,
    ) {
        CategoryCardContent(
            image = image,
            name = name
        )(this)
    }
}

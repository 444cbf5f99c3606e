package cz.welnorex.portmonka.products

import androidx.compose.runtime.State
import util.TextUtils

/**
 * Reads the state once, when the function runs, so later state changes do not update the title.
 */
suspend fun ShowTitleCoroutine(
    onShowTitle: (String) -> Unit,
    uiState: State<ProductsUiState>
) {

    val title = TextUtils.capitalize(uiState.value.subCategoryName)
    onShowTitle(title)

}

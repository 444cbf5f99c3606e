/*
 * Reads the sub-category name from the state once, capitalizes it and hands it to the title
 * callback.
 */
package cz.welnorex.portmonka.products

import androidx.compose.runtime.State
import app.barcode.util.capitalize

suspend fun ShowTitleCoroutine(
    onShowTitle: (String) -> Unit,
    uiState: State<ProductsUiState>
) {

    val title = uiState.value.subCategoryName.capitalize()
    onShowTitle(title)

}

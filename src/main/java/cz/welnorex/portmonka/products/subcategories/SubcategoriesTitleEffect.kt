/*
 * Passes the capitalized category name to onShowTitle, rerunning only when categoryName changes
 * and not on other UI state updates.
 */
package cz.welnorex.portmonka.products.subcategories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.barcode.util.capitalize

@Composable
fun SubcategoriesTitleEffect(
    onShowTitle: (String) -> Unit,
    uiState: State<SubcategoriesUiState>
) {
    LaunchedEffect(key1 = uiState.value.categoryName, block = {
        onShowTitle(uiState.value.categoryName.capitalize())
    })
}

/*
 * Renders CategoriesScreen with one sample category for Country.CS, loading switched off and
 * callbacks that do nothing, so it needs no view model or repository.
 */
package cz.welnorex.portmonka.products.categories

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.net.model.profile.Country

@Composable
internal fun CategoriesPreview() {
    CategoriesScreen(
        categories = listOf(
            CategoriesItem(
                name = "Name",
                image = "",
                pointTo = "",
                dataSrc = "",
            ),
        ),
        isLoading = false,
        country = Country.CS,
        onCategoryClicked = {},
        onRetry = {},
        onInfo = {},
    )
}

package cz.welnorex.portmonka.products.categories

import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.net.model.profile.Country
import utils.provideList

@Composable
internal fun CategoriesPreview() {
    // Every callback is a no-op and the loader is hidden, so the preview renders one category.
    CategoriesScreen(
        categories = provideList(
            CategoriesItem(
                imageUrl = "",
                ratio = "",
                slug = "",
                title = "Name",
            ),
        ),
        isLoadingVisible = false,
        country = Country.CS,
        onCategoryClick = {},
        onChangeCountry = {},
        onClose = {},
    )
}

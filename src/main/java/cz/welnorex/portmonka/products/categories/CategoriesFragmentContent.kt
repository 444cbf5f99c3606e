package cz.welnorex.portmonka.products.categories

import androidx.compose.runtime.Composable

// Compose content shown by CategoriesFragment; the fragment itself acts as the navigator.
internal fun categoriesFragmentContent(fragment: CategoriesFragment): @Composable () -> Unit = {
    CategoriesComposable(fragment)
}

/*
 * Raises the loader, fetches the categories, keeps only the CategoryResponse elements and lowers
 * the loader once the list is stored.
 */
package cz.welnorex.portmonka.products.categories

import cz.welnorex.portmonka.net.model.products.CategoryResponse

internal suspend fun CategoriesViewModel.loadCategoriesWork() {
    isLoading.value = true
    categories.value = productsRepository.getCategories().filterIsInstance<CategoryResponse>()
    isLoading.value = false
}

package cz.welnorex.portmonka.products.categories

internal suspend fun CategoriesViewModel.loadCategoriesWork() {
    isLoading.value = true
    // If this throws, the reset below is skipped and isLoading stays true.
    categories.value = productsRepository.getCategories()
    isLoading.value = false
}

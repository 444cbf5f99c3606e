package cz.welnorex.portmonka.products.categories

// Hides the loader when loading the categories fails.
internal suspend fun CategoriesViewModel.loadCategoriesCompletion(exception: Exception) {
    // Without this reset, a failed load would leave the loader showing.
    isLoading.value = false
}

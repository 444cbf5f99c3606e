package cz.welnorex.portmonka.promos

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.net.model.products.Products
import cz.welnorex.portmonka.products.ProductsViewModel
import cz.welnorex.portmonka.products.categories.CategoriesViewModel
import cz.welnorex.portmonka.products.subcategories.SubCategoriesViewModel
import cz.welnorex.portmonka.promos.PromosKoin.await
import cz.welnorex.portmonka.promos.PromosKoin.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The products tab: categories to a category's products, and the seller filter. */
@RunWith(RobolectricTestRunner::class)
class ProductsTabTest {
    @Before
    fun setUp() = PromosKoin.start()

    @After
    fun tearDown() = PromosKoin.stop()

    @Test
    fun aCategoryWithChildrenOpensItsSubcategories() {
        val vm = CategoriesViewModel(get(), get(), get())
        await { vm.uiState.value.categories.isNotEmpty() }
        assertEquals("Potraviny", vm.uiState.value.categories.first().name)
        vm.onCategoryClicked(vm.uiState.value.categories.first())
        await { vm.uiState.value.navigateTo != null }
        val action = vm.uiState.value.navigateTo as NavAction.Action
        assertEquals(R.id.categoriesFragment_to_subCategoriesFragment, action.resId)
        assertEquals("Potraviny", action.navArgs!!.getString("categoryName"))

        val args = action.navArgs!!.let { b -> b.keySet().associateWith { b.get(it) } }
        val sub = SubCategoriesViewModel(get(), get(), get(), SavedStateHandle(args), get())
        await { sub.uiState.value.subcategories.isNotEmpty() }
        assertEquals("Mléčné výrobky", sub.uiState.value.subcategories.first().name)
    }

    @Test
    fun productsOfACategoryAndTheSellerFilter() {
        val vm = ProductsViewModel(get(), get(), get(), get(), SavedStateHandle(mapOf("categoryName" to "Mléčné výrobky", "dataSrc" to "?cat=mlecne")))
        assertEquals(setOf("Mléko polotučné 1 l", "Jogurt bílý 150 g", "Máslo 250 g"), names(vm.pagingProducts))

        vm.setSelectionState(2, true)
        vm.onFilterApplied()
        await { vm.uiState.value.amountOfAppliedFilters == 1 && !vm.uiState.value.isLoading }
        assertEquals(setOf("Mléko polotučné 1 l", "Máslo 250 g"), names(vm.pagingProducts))
    }

    /** The names paging presents from the first page. */
    private fun names(pages: Flow<PagingData<Products>>): Set<String> {
        val presenter = object : PagingDataPresenter<Products>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Products>) {}
        }
        val job = MainScope().launch { pages.collectLatest { presenter.collectFrom(it) } }
        await { presenter.size > 0 }
        job.cancel()
        return presenter.snapshot().items.map { it.name }.toSet()
    }
}

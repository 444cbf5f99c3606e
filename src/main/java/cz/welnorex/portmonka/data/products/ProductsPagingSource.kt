/*
 * Loads product listings page by page for Jetpack Paging, fetching each page from ProductsApi with
 * a fixed base URL and query map. Pages are numbered from 1. Each product is rebuilt to carry the
 * response's filterSeller, and the paging keys come from the response's maxPage.
 */
package cz.welnorex.portmonka.data.products

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cz.welnorex.portmonka.net.client.ProductsApi
import cz.welnorex.portmonka.net.model.products.Products

class ProductsPagingSource(
    private val baseUrl: String,
    private val productsApi: ProductsApi,
    private val dataSrc: Map<String, String>
) : PagingSource<Int, Products>() {

    /**
     * Recovers the key of the page that holds the anchor. A nearby page with prevKey 2 gives 3;
     * failing that, one with nextKey 4 also gives 3. With no anchor position it returns null.
     */
    override fun getRefreshKey(state: PagingState<Int, Products>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Products> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val currentPage = params.key ?: 1
            val response = productsApi.getProducts(baseUrl, dataSrc, currentPage)

            if (response.raw().isSuccessful) {
                val productResponse = response.body()
                productResponse?.let {
                    // Copy each product, attaching the response's seller filter
                    val products = it.products.map { product ->
                        Products(
                            name = product.name,
                            image = product.image,
                            priceFrom = product.priceFrom,
                            daysLeft = product.daysLeft,
                            daysLeftStr = product.daysLeftStr,
                            maxPercentualDiscount = product.maxPercentualDiscount,
                            url = product.url,
                            sellers = product.sellers,
                            filterSeller = it.filterSeller
                        )
                    }

                    LoadResult.Page(
                        data = products,
                        prevKey = if (currentPage == 1) null else currentPage - 1,
                        nextKey = if (currentPage < it.maxPage) currentPage + 1 else null
                    )
                } ?: LoadResult.Error(Exception("No data available"))
            } else {
                LoadResult.Error(Exception("Error fetching data: ${response.raw().code}"))
            }
        } catch (e: Exception) {
            // Network and parsing exceptions are returned as load errors instead of being thrown.
            LoadResult.Error(e)
        }
    }
}

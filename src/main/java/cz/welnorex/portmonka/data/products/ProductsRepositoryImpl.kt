/*
 * Implements ProductsRepository on ProductsApi, running calls through safeApiCall on the injected
 * dispatcher. The base URL is resolved on each call, so a change of selected country applies to
 * the next request.
 */
package cz.welnorex.portmonka.data.products

import cz.welnorex.portmonka.net.base.ApiResult
import cz.welnorex.portmonka.net.base.safeApiCall
import cz.welnorex.portmonka.net.client.ProductsApi
import cz.welnorex.portmonka.net.model.products.CategoryResponse
import cz.welnorex.portmonka.net.model.products.SubcategoriesResponse
import kotlinx.coroutines.CoroutineDispatcher

class ProductsRepositoryImpl(
    private val productsApi: ProductsApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val productsBaseUrlComposer: ProductsBaseUrlComposer
) : ProductsRepository {

    override suspend fun getCategories(): List<CategoryResponse> {
        // Any failure, or a success without a value, gives an empty list.
        return safeApiCall(ioDispatcher) {
            productsApi.getCategories(productsBaseUrlComposer.getBaseUrl())
        }.takeIf { it.isSuccess() && (it as ApiResult.Success).hasValue() }
            ?.let { (it as ApiResult.Success).getValue() }
            .orEmpty()
    }

    override suspend fun getSubCategories(dataSrc: Map<String, String>): SubcategoriesResponse? {
        // Unlike categories, a failed call or a missing value throws IllegalStateException, so
        // this never returns null.
        return safeApiCall(ioDispatcher) {
            productsApi.getSubcategories(
                productsBaseUrlComposer.getBaseUrl(),
                dataSrc
            )
        }.takeIf { it.isSuccess() && (it as ApiResult.Success).hasValue() }
            ?.let { (it as ApiResult.Success).getValue() }
            ?: error("No body found in the response")
    }

    /**
     * Uses the caller's baseUrl rather than the composer, and the source shares this repository's
     * ProductsApi.
     */
    override fun createPagingSource(
        baseUrl: String,
        dataSrc: Map<String, String>
    ): ProductsPagingSource =
        ProductsPagingSource(baseUrl, productsApi, dataSrc)
}

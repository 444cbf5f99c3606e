/*
 * Contract for product data: category lists, subcategories for a query map, and paging sources
 * built from a caller-supplied base URL and query map.
 */
package cz.welnorex.portmonka.data.products

import cz.welnorex.portmonka.net.model.products.CategoryResponse
import cz.welnorex.portmonka.net.model.products.SubcategoriesResponse

interface ProductsRepository {

    suspend fun getCategories(): List<CategoryResponse>
    suspend fun getSubCategories(dataSrc: Map<String, String>): SubcategoriesResponse?
    fun createPagingSource(
        baseUrl: String,
        dataSrc: Map<String, String>
    ): ProductsPagingSource
}

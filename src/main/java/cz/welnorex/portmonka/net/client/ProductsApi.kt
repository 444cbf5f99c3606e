/*
 * Declares product, subcategory and category reads whose full address is passed at call time
 * through @Url, so the caller builds the path. The filter maps are marked encoded, so their keys
 * and values must already be URL-encoded and are appended unchanged. getProducts adds a page query
 * on top of the filters.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.products.CategoryResponse
import cz.welnorex.portmonka.net.model.products.ProductsResponse
import cz.welnorex.portmonka.net.model.products.SubcategoriesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ProductsApi {

    @GET
    suspend fun getProducts(
        @Url param: String, @QueryMap(encoded = true) filters: Map<String, String>,
        @Query("page") page: Int
    ): Response<ProductsResponse>

    @GET
    suspend fun getSubcategories(
        @Url category: String,
        @QueryMap(encoded = true) filters: Map<String, String>
    ): Response<SubcategoriesResponse>

    @GET
    suspend fun getCategories(
        @Url param: String
    ): Response<List<CategoryResponse>>
}

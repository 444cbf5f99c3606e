/*
 * Parses one store category from JSON and maps it to the StoreCategory database entity through
 * convertToDatabaseItem.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import entity.StoreCategory
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class StoreCategoryResponse(
  @Json(name = "category_id") val categoryId: Int?,
  @Json(name = "description") val description: String?,
  @Json(name = "name") val name: String?,
  @Json(name = "order_number") val orderNumber: Int?,
  @Json(name = "order_number2") val orderNumber2: Int?,
  @Json(name = "parent_id") val parentId: Int?,
  @Json(name = "url") val url: String?
) {
  /**
   * Passes the fields positionally. A missing or null category_id becomes 0, so it yields
   * StoreCategory(0, ...). Every other null is passed through unchanged.
   */
  fun convertToDatabaseItem() = StoreCategory(categoryId ?: 0, description, name, orderNumber, orderNumber2, parentId, url)
}

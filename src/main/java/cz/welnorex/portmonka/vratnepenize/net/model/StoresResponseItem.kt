/*
 * Models one retailer entry from the stores response, decoded by a Moshi-generated adapter and
 * turned into the Store entity kept in the local database. Every property is nullable because any
 * JSON key may be missing. The conversion copies each value across unchanged except the retailer
 * id, which gets a default.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.Store

/**
 * Keep stops code shrinking from removing or renaming the class that the JSON adapter works with.
 */
@Keep
@JsonClass(generateAdapter = true)
data class StoresResponseItem(
    @Json(name = "categories") val categories: List<Int?>?,
    @Json(name = "confirm_period") val confirmPeriod: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "discount") val discount: String?,
    @Json(name = "isTop10") val isTop10: Int?,
    @Json(name = "logo") val logo: String?,
    @Json(name = "retailer_id") val retailerId: Int?,
    @Json(name = "status") val status: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "url_retailer") val urlRetailer: String?,
    @Json(name = "visits") val visits: Int?
) {

    /**
     * A missing retailer_id becomes 0, so every entry without one ends up with retailerId 0 in
     * Store.
     */
    fun convertToDatabaseItem(): Store {
        return Store(
            categories = categories,
            confirmPeriod = confirmPeriod,
            description = description,
            discount = discount,
            isTop10 = isTop10,
            logo = logo,
            retailerId = retailerId ?: 0,
            status = status,
            title = title,
            urlRetailer = urlRetailer,
            visits = visits
        )
    }
}

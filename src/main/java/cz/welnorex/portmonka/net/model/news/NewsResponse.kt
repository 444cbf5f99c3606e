/*
 * Holds the news list under "data". A response without that key gives an empty list.
 */
package cz.welnorex.portmonka.net.model.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsResponse(
    @Json(name = "data") val news: List<News> = emptyList()
)

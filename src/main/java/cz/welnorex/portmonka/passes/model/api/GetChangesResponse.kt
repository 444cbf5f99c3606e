/*
 * Holds a changes reply: the lastUpdated string and a list of serial numbers, where either may be
 * absent or null.
 */
package cz.welnorex.portmonka.passes.model.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetChangesResponse(
    @Json(name = "lastUpdated") val lastUpdated: String?,
    @Json(name = "serialNumbers") val serialNumbers: List<String>?
)

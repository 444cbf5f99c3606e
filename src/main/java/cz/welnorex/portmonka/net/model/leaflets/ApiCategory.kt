/*
 * Category id and name, parsed from JSON by a generated Moshi adapter.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCategory(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
)

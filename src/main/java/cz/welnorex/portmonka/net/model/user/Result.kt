/*
 * Pair of optional counts, total and resolved, read from JSON keys of the same names.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "resolved") val resolved: Int? = null
)

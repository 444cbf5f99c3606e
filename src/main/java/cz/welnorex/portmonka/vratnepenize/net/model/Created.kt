/*
 * Moshi model of a creation timestamp with its timezone name and type; decoding Date needs a
 * registered adapter.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.util.Date

import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class Created(
    @Json(name = "date")
    val date: Date?,
    @Json(name = "timezone")
    val timezone: String?,
    @Json(name = "timezone_type")
    val timezoneType: Int?
)

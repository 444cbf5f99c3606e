package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.util.Date

import o7.g_2

/**
 * Parsing date needs a Date adapter registered with Moshi, which has none built in.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Created(
    @g_2(name = "date")
    val date: Date?,
    @g_2(name = "timezone")
    val timezone: String?,
    @g_2(name = "timezone_type")
    val timezoneType: Int?
)

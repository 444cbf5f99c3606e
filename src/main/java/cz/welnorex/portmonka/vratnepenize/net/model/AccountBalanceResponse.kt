/*
 * Moshi model of an account balance with approved, waiting and withdrawn amounts, each null when
 * absent.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class AccountBalanceResponse(
    @Json(name = "approved")
    val approved: Double?,
    @Json(name = "waiting")
    val waiting: Double?,
    @Json(name = "withdrawn")
    val withdrawn: Double?
)

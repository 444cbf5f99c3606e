package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import o7.g_2

/**
 * Each amount is nullable, so a missing field becomes null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AccountBalanceResponse(
    @g_2(name = "approved")
    val approved: Double?,
    @g_2(name = "waiting")
    val waiting: Double?,
    @g_2(name = "withdrawn")
    val withdrawn: Double?
)

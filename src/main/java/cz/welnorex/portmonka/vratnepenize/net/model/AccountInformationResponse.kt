/*
 * Moshi model of account information whose snake-case JSON keys map to camel-case properties, such
 * as bank_ac to bankAc. Every field is nullable, so a missing or null key yields null instead of a
 * parse failure.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class AccountInformationResponse(
    @Json(name = "bank_ac")
    val bankAc: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "fname")
    val fname: String?,
    @Json(name = "lname")
    val lname: String?,
    @Json(name = "password")
    val password: String?,
    @Json(name = "portmonka_log")
    val portmonkaLog: String?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "user_id")
    val userId: Int?,
    @Json(name = "username")
    val username: String?
)

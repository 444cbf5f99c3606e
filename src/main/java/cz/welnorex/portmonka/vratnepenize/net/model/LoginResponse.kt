/*
 * Moshi model of a login reply that carries only the nullable user id.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class LoginResponse(
    @Json(name = "userId")
    val userId: Int?
)

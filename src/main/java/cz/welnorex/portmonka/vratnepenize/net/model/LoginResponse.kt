package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import o7.g_2

/**
 * The key here is camelCase userId, unlike user_id in the account payload.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LoginResponse(
    @g_2(name = "userId")
    val userId: Int?
)

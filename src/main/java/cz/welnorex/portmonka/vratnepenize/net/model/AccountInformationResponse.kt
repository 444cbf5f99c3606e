package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import o7.g_2

/**
 * Every field is nullable, so a partial account payload still parses; callers must handle a null
 * userId or token.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AccountInformationResponse(
    @g_2(name = "bank_ac")
    val bankAc: String?,
    @g_2(name = "email")
    val email: String?,
    @g_2(name = "fname")
    val fname: String?,
    @g_2(name = "lname")
    val lname: String?,
    @g_2(name = "password")
    val password: String?,
    @g_2(name = "portmonka_log")
    val portmonkaLog: String?,
    @g_2(name = "token")
    val token: String?,
    @g_2(name = "user_id")
    val userId: Int?,
    @g_2(name = "username")
    val username: String?
)

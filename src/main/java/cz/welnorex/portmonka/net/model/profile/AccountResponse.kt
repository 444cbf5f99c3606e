package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UserAccount detailed information response class.
 */
@JsonClass(generateAdapter = true)
data class AccountResponse(
    @Json(name = "user_account") val userAccount: UserAccount
)

/*
 * Moshi JSON body for a password change, carrying the new password, its confirmation and the
 * current password, all three required and non-null.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    @Json(name = "password") val password: String,
    @Json(name = "password_confirmation") val passwordConfirmation: String,
    @Json(name = "password_actual") val passwordActual: String,
)

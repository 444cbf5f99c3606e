/*
 * Moshi JSON body for account registration; terms_gdpr defaults to true, so a request built
 * without that argument still sends consent as true.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterRequest(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "password_confirmation") val passwordConfirmation: String,
    @Json(name = "country") val country: String,
    @Json(name = "terms_gdpr") val terms: Boolean = true,
)

/*
 * Parses a password-reset reply into three nullable strings: mail, password and username. Any key
 * absent from the JSON becomes null.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class ResetPasswordResponse(
  @Json(name = "mail") val mail: String?,
  @Json(name = "password") val password: String?,
  @Json(name = "username") val username: String?
)

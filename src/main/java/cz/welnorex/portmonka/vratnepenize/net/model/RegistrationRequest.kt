/*
 * Builds the registration body sent as JSON; only email and password must be given.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class RegistrationRequest(
  val email: String,
  @Json(name = "password") val password: String,
  @Json(name = "source") val source: String = " ",
  @Json(name = "reg_type") val reg_type: String = " ",
  @Json(name = "utm_campaign") val utm_campaign: String = " ",
  @Json(name = "utm_source") val utm_source: String = " ",
  @Json(name = "utm_medium") val utm_medium: String = " ",
  @Json(name = "ref_id") val ref_id: String = "0"
)

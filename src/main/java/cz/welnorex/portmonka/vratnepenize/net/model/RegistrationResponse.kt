/*
 * Wraps the registration reply's single nullable user string.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class RegistrationResponse(
  @Json(name = "user") val user: String?
) {
  /**
   * Only the exact value "added" counts as success; null fails.
   */
  val isSuccess get() = user == "added"
}

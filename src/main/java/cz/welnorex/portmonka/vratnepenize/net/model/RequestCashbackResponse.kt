/*
 * Parses a cashback-request reply into amount, bank account, id, user balance and an ApiError
 * list. Every field is nullable, so missing keys parse as null.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class RequestCashbackResponse(
  @Json(name = "amount") val amount: Double?,
  @Json(name = "bankAccount") val bankAccount: String?,
  @Json(name = "errors") val errors: List<ApiError>?,
  @Json(name = "id") val id: Int?,
  @Json(name = "userBalance") val userBalance: Double?
)

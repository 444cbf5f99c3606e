/*
 * Unwraps the JSON "banner" object; because it is non-null, decoding fails when that key is
 * missing.
 */
package cz.welnorex.portmonka.net.model.banner

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CardBannerResponse(@Json(name = "banner") val cardBanner: CardBanner)

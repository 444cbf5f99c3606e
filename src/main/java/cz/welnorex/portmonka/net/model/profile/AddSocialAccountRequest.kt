/*
 * Request body that pairs a provider name with its access token, serialized by a Moshi-generated
 * adapter under provider and access_token.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSocialAccountRequest(
    @Json(name = "provider") val providerName: String,
    @Json(name = "access_token") val accessToken: String
)

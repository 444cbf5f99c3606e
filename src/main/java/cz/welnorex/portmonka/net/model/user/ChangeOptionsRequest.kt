/*
 * Moshi JSON body for updating account options; every field is nullable and defaults to null, so a
 * caller can fill just some options.
 */
package cz.welnorex.portmonka.net.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeOptionsRequest(
    @param:Json(name = "country") val country: String? = null,
    @param:Json(name = "fcm_global") val fcmGlobal: Boolean? = null,
    @param:Json(name = "fcm_news") val fcmNews: Boolean? = null,
    @param:Json(name = "terms_gdpr") val termsGdpr: Boolean? = null,
) {
    companion object
}

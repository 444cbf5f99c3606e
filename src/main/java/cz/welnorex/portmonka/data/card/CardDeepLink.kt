/*
 * Holds a card described by a deep link, read from JSON by a generated Moshi adapter and passed
 * between Android components as a Parcelable; the JSON key name fills title.
 */
package cz.welnorex.portmonka.data.card

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
class CardDeepLink(
    @Json(name = "name") val title: String,
    @Json(name = "loyaltyProgramId") val loyaltyProgramId: Long? = null,
    @Json(name = "codeType") val codeType: String,
    @Json(name = "code") val code: String,
    @Json(name = "number") val number: String = ""
) : Parcelable

/*
 * Moshi adapter that converts between notification type strings and Type constants, matching each
 * string against a constant's value.
 */
package cz.welnorex.portmonka.messaging

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object NotificationTypeAdapter {
    @FromJson
    fun fromJson(json: String): Type {
        // Any unmatched string, empty included, maps to UNKNOWN, so an unexpected type never makes
        // parsing throw.
        return when (json) {
            Type.UPDATE_PK_PASS.value -> Type.UPDATE_PK_PASS
            Type.UPDATE_PROMO_ACTIVATED.value -> Type.UPDATE_PROMO_ACTIVATED
            Type.UPDATE_PROMO_PURCHASED.value -> Type.UPDATE_PROMO_PURCHASED
            Type.UPDATE_PROMO_REVOKED.value -> Type.UPDATE_PROMO_REVOKED
            Type.ACCOUNT_DATA_TRANSFERRED.value -> Type.ACCOUNT_DATA_TRANSFERRED
            else -> Type.UNKNOWN
        }
    }
    @ToJson
    fun toJson(value: Type): String {
        // The when has no else branch and covers every constant, so a constant added to Type
        // without a branch here will not compile. fromJson still needs a matching branch, or the
        // new string reads back as UNKNOWN.
        return when (value) {
            Type.UPDATE_PK_PASS -> Type.UPDATE_PK_PASS.value
            Type.UPDATE_PROMO_ACTIVATED -> Type.UPDATE_PROMO_ACTIVATED.value
            Type.UPDATE_PROMO_PURCHASED -> Type.UPDATE_PROMO_PURCHASED.value
            Type.UPDATE_PROMO_REVOKED -> Type.UPDATE_PROMO_REVOKED.value
            Type.ACCOUNT_DATA_TRANSFERRED -> Type.ACCOUNT_DATA_TRANSFERRED.value
            Type.UNKNOWN -> Type.UNKNOWN.value
        }
    }
}

/*
 * Lists the message types, each paired with the string value that identifies it, plus an UNKNOWN
 * entry.
 */
package cz.welnorex.portmonka.messaging

import androidx.annotation.Keep

/**
 * Keeps the enum and its constants from being removed or renamed during code shrinking.
 */
@Keep
enum class Type(
    val value: String,
) {
    UPDATE_PK_PASS("update_pkpass"),
    UPDATE_PROMO_ACTIVATED("update_promo_activated"),
    UPDATE_PROMO_PURCHASED("update_promo_purchased"),
    UPDATE_PROMO_REVOKED("update_promo_revoked"),
    ACCOUNT_DATA_TRANSFERRED("account_data_transferred"),
    UNKNOWN("unknown"),
}

/*
 * Moshi adapter that maps payment type strings to TransactionPaymentType constants and back
 * through each constant's value field.
 */
package cz.welnorex.portmonka.vratnepenize.adapters

import cz.welnorex.portmonka.vratnepenize.net.model.TransactionPaymentType
import cz.welnorex.portmonka.vratnepenize.net.model.TransactionPaymentType.*
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object TransactionPaymentTypeAdapter {
    @FromJson
    fun fromJson(json: String): TransactionPaymentType =
        when (json) {
            BONUS.value -> BONUS
            EXTENSION.value -> EXTENSION
            FRIEND_BONUS.value -> FRIEND_BONUS
            WITHDRAW.value -> WITHDRAW
            SURVEY.value -> SURVEY
            SIGN_UP_BONUS.value -> SIGN_UP_BONUS
            else -> UNKNOWN
        }
    
    @ToJson
    fun toJson(value: TransactionPaymentType): String =
        when (value) {
            BONUS -> BONUS.value
            EXTENSION -> EXTENSION.value
            FRIEND_BONUS -> FRIEND_BONUS.value
            WITHDRAW -> WITHDRAW.value
            SURVEY -> SURVEY.value
            SIGN_UP_BONUS -> SIGN_UP_BONUS.value
            UNKNOWN -> UNKNOWN.value
        }
}

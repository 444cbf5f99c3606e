/*
 * Moshi adapter that maps transaction status strings to TransactionStatus constants and back
 * through each constant's value field.
 */
package cz.welnorex.portmonka.vratnepenize.adapters

import cz.welnorex.portmonka.vratnepenize.net.model.TransactionStatus
import cz.welnorex.portmonka.vratnepenize.net.model.TransactionStatus.*
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object TransactionStatusAdapter {
    @FromJson
    fun fromJson(json: String): TransactionStatus =
        when (json) {
            CONFIRMED.value -> CONFIRMED
            DECLINED.value -> DECLINED
            PAID.value -> PAID
            WITHDRAW.value -> WITHDRAW
            PENDING.value -> PENDING
            else -> UNKNOWN
        }
    
    @ToJson
    fun toJson(value: TransactionStatus): String =
        when (value) {
            CONFIRMED -> CONFIRMED.value
            DECLINED -> DECLINED.value
            PAID -> PAID.value
            WITHDRAW -> WITHDRAW.value
            PENDING -> PENDING.value
            UNKNOWN -> UNKNOWN.value
        }
}

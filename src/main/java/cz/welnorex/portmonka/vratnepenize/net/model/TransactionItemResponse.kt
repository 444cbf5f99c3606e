/*
 * Holds one transaction from the API, decoded by a Moshi-generated adapter, and reduces it to the
 * TransactionListItem shown in the transaction list. Payment type and status arrive as enums
 * carrying string resource ids, and the list item gets those ids rather than raw text.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ib.formatAmount
import oc.TransactionListItem

@Keep
@JsonClass(generateAdapter = true)
data class TransactionItemResponse(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "created") val created: Created?,
    @Json(name = "network_id") val networkId: Int?,
    @Json(name = "payment_type") val paymentType: TransactionPaymentType?,
    @Json(name = "retailer_id") val retailerId: String?,
    @Json(name = "status") val status: TransactionStatus?,
    @Json(name = "trans_ordernum") val transOrdernum: Any?,
    @Json(name = "transaction_amount") val transactionAmount: Double?,
    @Json(name = "transaction_id") val transactionId: Int?,
    @Json(name = "user_id") val userId: Int?
) {

    /**
     * Only date, type, id, amount and status reach the list item. Type and status stay null when
     * absent, while amount is passed to formatAmount even when null.
     */
    fun convertToListItem(): TransactionListItem {
        return TransactionListItem(
            date = created?.date,
            typeRes = paymentType?.textRes,
            id = transactionId,
            amount = amount.formatAmount(),
            statusRes = status?.textRes
        )
    }

}

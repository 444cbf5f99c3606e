/*
 * Pairs each transaction status string from the API with the label resource shown for it.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import cz.welnorex.portmonka.vratnepenize.R
@Keep
enum class TransactionStatus(val value: String, @StringRes val textRes: Int) {
    PENDING("pending", R.string.transaction_pending),
    CONFIRMED("confirmed", R.string.transaction_confirmed),
    DECLINED("declined", R.string.transaction_declined),
    PAID("paid", R.string.transaction_paid),
    /**
     * Withdrawals use the value paid2, not withdraw.
     */
    WITHDRAW("paid2", R.string.transaction_withdraw),
    /**
     * UNKNOWN shows the default API error text instead of a status label.
     */
    UNKNOWN("", R.string.api_error_default)
}

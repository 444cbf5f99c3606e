package oc

import androidx.annotation.StringRes
import java.util.Date

/**
 * One row of the cash-back transaction history.
 */
data class TransactionListItem(
    val date: Date?,
    @StringRes val typeRes: Int?,
    val id: Int?,
    val amount: String,
    @StringRes val statusRes: Int?
)

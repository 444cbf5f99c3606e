/*
 * Describes each kind of info dialog as a set of title, message, button text and icon resources,
 * picked by the dialog type passed in navigation arguments.
 */
package cz.welnorex.portmonka.vratnepenize.dialog.info

import androidx.annotation.Keep
import cz.welnorex.portmonka.vratnepenize.R

/**
 * Keeps the constants from being renamed or stripped by code shrinking.
 */
@Keep
enum class InfoDialogType(
    val titleRes: Int,
    val messageRes: Int,
    val buttonTextRes: Int,
    val iconRes: Int
) {
    ACCOUNT_NOT_ACTIVATED(
        R.string.account_not_activated_title,
        R.string.account_not_activated_message,
        R.string.account_not_activated_button,
        R.drawable.ic_cross_in_circle_red
    ),
    LOW_APPROVED_CASHBACK(
        R.string.low_approved_cashback_title,
        R.string.low_approved_cashback_message,
        R.string.account_not_activated_button,
        R.drawable.ic_cross_in_circle_red
    ),
    /**
     * The fragment navigates home after closing only for this type.
     */
    CASHBACK_REQUEST_PROCESSED(
        R.string.request_cashback_processed_title,
        R.string.request_cashback_processed_message,
        R.string.request_cashback_processed_button,
        R.drawable.ic_check_green
    )
}

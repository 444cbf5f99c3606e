/*
 * Defines the fixed action rows of the signed-in account card, each pairing a text resource with
 * an icon resource and usable as an AccountCardItem.
 */
package cz.welnorex.portmonka.vratnepenize.account.signed

import androidx.annotation.Keep

import resources.DrawableIds
import resources.StringIds
import nc.AccountCardItem

@Keep
enum class AccountCardActionItem(
    val textRes: Int,
    val iconRes: Int
) : AccountCardItem {
    TRANSACTION_HISTORY(
        StringIds.account_signed_account_action_transaction_history,
        DrawableIds.ic_transaction_history
    ),
    SEND_RECOMMENDATION(
        StringIds.account_signed_account_action_send_recommendation,
        DrawableIds.ic_send_recommendation
    )
}

/*
 * Lists the payment types a transaction can have, pairing each raw API text with the string
 * resource shown for it.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import cz.welnorex.portmonka.vratnepenize.R
@Keep
enum class TransactionPaymentType(val value: String, @StringRes val textRes: Int) {
    FRIEND_BONUS("Friend Bonus", R.string.transaction_payment_friend_bonus),
    SIGN_UP_BONUS("Sign Up Bonus", R.string.transaction_payment_sign_up_bonus),
    EXTENSION("Extension", R.string.transaction_payment_extension_bonus),
    WITHDRAW("Withdraw", R.string.transaction_payment_withdraw),
    /**
     * This value does not match the constant name, so any lookup by value must use this text.
     */
    SURVEY("dotaznik inactive", R.string.transaction_payment_bonus_survey),
    BONUS("Bonus Portmonka", R.string.transaction_payment_bonus_portmonka),
    UNKNOWN("", R.string.transaction_payment_bonus)
}

/*
 * Pairs known server error messages with the localised messages shown to the user. Each constant
 * keeps the server's text in value and a string resource in textRes. ApiErrorResponse decodes its
 * errors into these constants, and its error getter falls back to UNKNOWN when the response names
 * none.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep
import androidx.annotation.StringRes

import resources.StringIds

@Keep
enum class ApiError(val value: String, @StringRes val textRes: Int) {
    /**
     * Shares the invalid-login message with INCORRECT_PASSWORD, so both failures show the same
     * text to the user.
     */
    USER_NOT_FOUND(
        value = "userNotFound",
        textRes = StringIds.api_error_invalid_login
    ),
    USER_ALREADY_USER(
        value = "Username (email) already used",
        textRes = StringIds.api_error_user_already_exists
    ),
    DUPLICITY(
        value = "Duplicity",
        textRes = StringIds.api_error_error_duplicity
    ),
    INCORRECT_AMOUNT(
        value = "Incorrect amount",
        textRes = StringIds.api_error_error_incorrect_amount
    ),
    INCORRECT_BANK_ACCOUNT(
        value = "Incorrect bank account",
        textRes = StringIds.api_error_error_incorrect_bank_account
    ),
    DEFICIENT_AMOUNT_REQUEST(
        value = "Deficient amount requested",
        textRes = StringIds.api_error_error_deficient_amount_requested
    ),
    INSUFFICIENT_AMOUNT(
        value = "Insufficient amount",
        textRes = StringIds.api_error_error_insufficient_amount
    ),
    INSUFFICIENT_BALANCE(
        value = "Insufficient balance",
        textRes = StringIds.api_error_error_insufficient_balance
    ),
    /**
     * Kept apart from USER_NOT_FOUND: this server text belongs to password reset and has its own
     * message.
     */
    USER_NOT_FOUND_RESET_PASSWORD(
        value = "User not found",
        textRes = StringIds.api_error_reset_password_user_not_found
    ),
    MISSING_REQUIRED_PARAMETERS(
        value = "Missing required parameters",
        textRes = StringIds.api_error_registration_missing_params
    ),
    INCORRECT_PASSWORD(
        value = "incorrectPassword",
        textRes = StringIds.api_error_invalid_login
    ),
    /**
     * UNKNOWN and AUTHENTICATION carry the same value, so value alone cannot tell them apart; they
     * differ only in their message.
     */
    UNKNOWN(
        value = "",
        textRes = StringIds.api_error_default
    ),
    AUTHENTICATION(
        value = "",
        textRes = StringIds.api_error_auth_message
    )
}

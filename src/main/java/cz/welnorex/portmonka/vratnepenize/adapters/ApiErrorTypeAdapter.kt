/*
 * Moshi adapter that converts the error code strings in API responses to ApiError constants and
 * back, using each constant's value field as its wire text.
 */
package cz.welnorex.portmonka.vratnepenize.adapters

import cz.welnorex.portmonka.vratnepenize.net.model.ApiError
import cz.welnorex.portmonka.vratnepenize.net.model.ApiError.*
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object ApiErrorTypeAdapter {
    @FromJson
    fun fromJson(json: String): ApiError =
        when (json) {
            USER_ALREADY_USER.value -> USER_ALREADY_USER
            USER_NOT_FOUND.value -> USER_NOT_FOUND
            DUPLICITY.value -> DUPLICITY
            INCORRECT_AMOUNT.value -> INCORRECT_AMOUNT
            INCORRECT_BANK_ACCOUNT.value -> INCORRECT_BANK_ACCOUNT
            DEFICIENT_AMOUNT_REQUEST.value -> DEFICIENT_AMOUNT_REQUEST
            INSUFFICIENT_AMOUNT.value -> INSUFFICIENT_AMOUNT
            INSUFFICIENT_BALANCE.value -> INSUFFICIENT_BALANCE
            USER_NOT_FOUND_RESET_PASSWORD.value -> USER_NOT_FOUND_RESET_PASSWORD
            MISSING_REQUIRED_PARAMETERS.value -> MISSING_REQUIRED_PARAMETERS
            INCORRECT_PASSWORD.value -> INCORRECT_PASSWORD
            AUTHENTICATION.value -> AUTHENTICATION
            else -> UNKNOWN
        }
    
    @ToJson
    fun toJson(value: ApiError): String =
        value.value
}

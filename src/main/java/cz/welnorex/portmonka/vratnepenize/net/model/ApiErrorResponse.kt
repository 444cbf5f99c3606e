/*
 * Moshi model of an error body that carries either a list of errors or a single error.
 */
package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class ApiErrorResponse(
    @Json(name = "errors")
    val errors: List<ApiError>?,
    @Json(name = "error")
    val singleError: ApiError? = null
) {
    /**
     * Prefers singleError, then the first list entry, else UNKNOWN. For example, errors
     * [DUPLICITY, INSUFFICIENT_AMOUNT] with no single error gives DUPLICITY.
     */
    val error: ApiError
        get() = singleError ?: if (!errors.isNullOrEmpty()) errors.first() else ApiError.UNKNOWN

    companion object
}

package cz.welnorex.portmonka.vratnepenize.net.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import o7.g_2

@JsonClass(generateAdapter = true)
@Keep
data class ApiErrorResponse(
    @g_2(name = "errors")
    val errors: List<ApiError>?,
    @g_2(name = "error")
    val singleError: ApiError? = null
) {
    /**
     * singleError wins; otherwise the first of errors; a null or empty list gives UNKNOWN.
     */
    val error: ApiError
        get() = singleError ?: if (!errors.isNullOrEmpty()) errors.first() else ApiError.UNKNOWN

    companion object
}

/*
 * Models the outcome of one network call as a closed set of cases: a success holding the possibly
 * absent body, the headers and the status code; an API error with a parsed backend error body; a
 * general error with an optional code and body; and an I/O failure with a message. isSuccess is
 * true only for Success and isApiError only for ApiError, so Error and IoError can be told apart
 * only by type.
 */
package cz.welnorex.portmonka.net.base

import cz.welnorex.portmonka.net.model.error.BeErrorBody
import okhttp3.Headers
import java.util.Collections
import java.util.TreeSet

sealed class ApiResult<out T> {
    abstract fun isSuccess(): Boolean
    abstract fun isApiError(): Boolean
    data class Success<out T>(private val nullableValue: T?, private val headers: Headers, val code: Int) :
        ApiResult<T>() {
        override fun isSuccess() = true
        override fun isApiError() = false

        /**
         * Throws NullPointerException when the body was null, for example after a 204 reply, so
         * check hasValue first.
         */
        fun getValue() = nullableValue!!
        fun hasValue() = nullableValue != null

        /**
         * Matches the header name ignoring case, so a content-hash header also counts, and returns
         * null when no such header exists.
         */
        fun getContentHash(): String? {
            val headersTreeSet = TreeSet(String.CASE_INSENSITIVE_ORDER)
            for (i in 0 until headers.size) {
                headersTreeSet.add(headers.name(i))
            }
            return if (Collections.unmodifiableSet(headersTreeSet).contains("Content-Hash")) {
                headers["Content-Hash"]
            } else {
                null
            }
        }
    }

    data class ApiError(val error: BeErrorBody?) : ApiResult<Nothing>() {
        override fun isSuccess() = false
        override fun isApiError() = true
    }

    data class Error(private val exception: Throwable, val code: Int? = null, val error: BeErrorBody? = null) :
        ApiResult<Nothing>() {
        override fun isSuccess() = false
        override fun isApiError() = false
    }

    data class IoError(val message: String? = null) : ApiResult<Nothing>() {
        override fun isSuccess() = false
        override fun isApiError() = false
    }
}

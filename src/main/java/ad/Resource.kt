package ad

import com.squareup.moshi.JsonAdapter
import cz.welnorex.portmonka.vratnepenize.net.model.ApiError
import cz.welnorex.portmonka.vratnepenize.net.model.ApiErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

/**
 * Outcome of one call to the cash-back backend: the body, the error the server named, a failed
 * connection, or anything else.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    /**
     * The server answered with an error; errorResponse.error names it (UNKNOWN when the body held
     * none).
     */
    data class Error(val errorResponse: ApiErrorResponse) : Resource<Nothing>()

    data class NetworkError(val exception: IOException) : Resource<Nothing>()

    data class UnknownError(val exception: Throwable) : Resource<Nothing>()

    fun isSuccess() = this is Success
    fun isError() = this is Error
    fun isNetworkError() = this is NetworkError
    fun isUnknownError() = this is UnknownError

    companion object {
        /**
         * Runs apiCall on the IO dispatcher. A 2xx answer with a body is Success; any other answer
         * is Error with the parsed error body, or AUTHENTICATION for 401/403 without one.
         */
        suspend fun <T> of(errorAdapter: JsonAdapter<ApiErrorResponse>, apiCall: suspend () -> Response<T>): Resource<T> =
            withContext(Dispatchers.IO) {
                try {
                    val response = apiCall()
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        Success(body)
                    } else {
                        val parsed = response.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let {
                            runCatching { errorAdapter.fromJson(it) }.getOrNull()
                        }
                        val authFailed = response.code() == 401 || response.code() == 403
                        Error(parsed ?: ApiErrorResponse(null, if (authFailed) ApiError.AUTHENTICATION else null))
                    }
                } catch (e: IOException) {
                    NetworkError(e)
                } catch (e: Exception) {
                    UnknownError(e)
                }
            }
    }
}

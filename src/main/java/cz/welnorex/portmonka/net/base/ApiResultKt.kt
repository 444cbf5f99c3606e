/*
 * Wraps a suspending Retrofit call so that it runs on the given dispatcher and returns an
 * ApiResult instead of throwing. Status codes of 400 and above are turned into an HttpException
 * and caught by the same try. There, 422 becomes ApiError and any other code becomes Error, both
 * with the error body parsed by parseErrorBody. IOException maps to IoError, and any other
 * Exception maps to Error without a code.
 */
@file:JvmName("ApiResultKt")

package cz.welnorex.portmonka.net.base

import cz.welnorex.portmonka.net.model.error.BeErrorBody
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import timber.log.Timber

/**
 * Returns null when there is no response or no error body, or when reading or decoding fails; such
 * failures are only logged.
 */
fun parseErrorBody(e: HttpException): BeErrorBody? {
    try {
        val body = e.response()?.errorBody()?.source() ?: return null
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(BeErrorBody::class.java)
        return jsonAdapter.fromJson(JsonReader.of(body))
    } catch (e: java.lang.Exception) {
        Timber.e(e)
    }
    return null
}


suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> Response<T>
): ApiResult<T> {
    return withContext(dispatcher) {
        try {
            val response = apiCall()
            if (response.raw().code >= 400) { // on response 400+; throws HttpException
                throw HttpException(response)
            }

            // Every code below 400 ends up here, so a 204 reply gives a Success whose hasValue is
            // false.
            ApiResult.Success(response.body(), response.headers(), response.raw().code)
        } catch (throwable: IOException) {
            Timber.e(throwable)
            ApiResult.IoError(throwable.message)
        } catch (throwable: HttpException) {
            Timber.e(throwable)

            val replyCode = throwable.code()
            if (replyCode == HTTP_UNPROCESSABLE_CONTENT) {
                val error = parseErrorBody(throwable)
                ApiResult.ApiError(error)
            } else {
                val body = parseErrorBody(throwable)
                ApiResult.Error(throwable, replyCode, body)
            }
        } catch (throwable: Exception) {
            Timber.e(throwable)
            ApiResult.Error(throwable)
        }
    }
}

const val HTTP_UNPROCESSABLE_CONTENT = 422

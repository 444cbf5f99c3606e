/*
 * Turns a value into a Retrofit request body by writing it as JSON through the given Moshi adapter
 * into an in-memory buffer, then wrapping those bytes with a UTF-8 JSON media type.
 */
package app.json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import okio.Buffer
import com.squareup.moshi.JsonAdapter

internal class JsonRequestBodyConverter<T>(
    private val adapter: JsonAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        adapter.toJson(buffer, value)
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {
        /**
         * Parsed once and shared by every conversion.
         */
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}

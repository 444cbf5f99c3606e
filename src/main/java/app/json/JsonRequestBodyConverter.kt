package app.json

import C7.MediaType.Companion.toMediaType
import C7.RequestBody
import C7.RequestBody.Companion.toRequestBody
import E8.Converter
import Q7.Buffer
import y3.JsonAdapter

internal class JsonRequestBodyConverter<T>(
    private val adapter: JsonAdapter<T>
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        // The whole value is serialized into the buffer before the request body is built from its
        // bytes.
        val buffer = Buffer()
        adapter.toJson(buffer, value)
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}

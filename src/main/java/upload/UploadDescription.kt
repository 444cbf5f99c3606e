package upload

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The two parts of an image upload: the description text and the image file.
 */
class UploadDescription(val requestBody: RequestBody, val part: MultipartBody.Part) {

    constructor(file: File, description: String) : this(
        description.toRequestBody(MultipartBody.FORM),
        MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType())),
    )
}

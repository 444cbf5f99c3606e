/*
 * Pass entry read by Moshi, mapping the snake_case keys file_url and type_id to fileUrl and type.
 */
package cz.welnorex.portmonka.passes.model.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PkPass(
    @param:Json(name = "id") val id: Int,
    @param:Json(name = "uuid") val uuid: String,
    @param:Json(name = "file_url") val fileUrl: String?,
    @param:Json(name = "type_id") val type: Int?,
)

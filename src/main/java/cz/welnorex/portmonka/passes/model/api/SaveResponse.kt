/*
 * Response body that wraps the saved pass, read from the required JSON key pkpass.
 */
package cz.welnorex.portmonka.passes.model.api

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SaveResponse(
    @param:Json(name = "pkpass") val pkPass: PkPass,
)

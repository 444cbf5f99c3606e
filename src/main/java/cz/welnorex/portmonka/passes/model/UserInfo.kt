/*
 * Holds an optional list of store identifiers, empty when the JSON has no such name.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "associatedStoreIdentifiers")
    val associatedStoreIdentifiers: List<AssociatedStoreIdentifiers>? = listOf()
)

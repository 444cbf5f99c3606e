/*
 * Wraps the store list under the data key; if the key is missing, the list is empty.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreResponse(@Json(name = "data") val stores: List<Store> = emptyList())

package cz.welnorex.portmonka.net.model.card

import y3.Json
import y3.JsonClass

/**
 * Stores sit under "data"; if the key is absent, the list is empty.
 */
@JsonClass(generateAdapter = true)
data class StoreResponse(@Json(name = "data") val stores: List<Store> = emptyList())

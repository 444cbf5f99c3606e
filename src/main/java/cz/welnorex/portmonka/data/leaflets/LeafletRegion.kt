/*
 * Region parsed by Moshi from the JSON keys id and jmeno; toString returns only the name text.
 */
package cz.welnorex.portmonka.data.leaflets

import com.squareup.moshi.Json

data class LeafletRegion(
    @Json(name = "id")
    val id: Long,
    @Json(name = "jmeno")
    val text: String
) {

    override fun toString(): String {
        return text
    }

    companion object {
        const val DEFAULT_SELECTION_ID = 0L
    }

}

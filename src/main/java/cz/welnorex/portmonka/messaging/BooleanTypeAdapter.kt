/*
 * Moshi adapter that reads only the exact strings "true" and "false" as Booleans; any other string
 * becomes null.
 */
package cz.welnorex.portmonka.messaging

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object BooleanTypeAdapter {
    @FromJson
    fun fromJson(json: String): Boolean? {
        if (json == "true") return true
        if (json == "false") return false
        return null
    }
    @ToJson
    fun toJson(value: Boolean): String {
        return if (value) "true" else "false"
    }
}

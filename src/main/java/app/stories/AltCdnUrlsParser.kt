/*
 * Copies each key of a JSON object into a string map and skips empty values; null input gives
 * null, not an empty map.
 */
package app.stories

import org.json.JSONObject

object AltCdnUrlsParser : Function1<JSONObject?, Map<String, String>?> {
    override fun invoke(p1: JSONObject?): Map<String, String>? {
        if (p1 == null) return null
        val map = mutableMapOf<String, String>()
        val iterator: Iterator<String> = p1.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = p1.optString(key,"")
            if (value.isNotEmpty()) map[key] = value
        }
        return map
    }
}

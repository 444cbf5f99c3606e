package app.analytics2

import org.json.JSONObject

/**
 * Reads optional values of the stories service's JSON: a missing key or a JSON null gives the
 * default.
 */
object JsonUtils {

    fun optString(json: JSONObject, key: String, default: String?): String? =
        if (json.has(key) && !json.isNull(key)) json.getString(key) else default

    fun optInt(default: Int, key: String, json: JSONObject): Int =
        if (json.has(key) && !json.isNull(key)) json.getInt(key) else default

    /**
     * A missing key gives 0.
     */
    fun optLong(key: String, json: JSONObject): Long =
        if (json.has(key) && !json.isNull(key)) json.getLong(key) else 0L

    fun optBoolean(json: JSONObject, key: String, default: Boolean): Boolean =
        if (json.has(key) && !json.isNull(key)) json.getBoolean(key) else default

    fun optJsonObject(key: String, json: JSONObject): JSONObject? = json.optJSONObject(key)

    /**
     * Hands the object under key to parse; null when the key holds no object.
     */
    fun <T> optParsed(json: JSONObject, key: String, parse: (JSONObject) -> T?): T? =
        json.optJSONObject(key)?.let(parse)
}

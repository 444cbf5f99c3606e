package app.stories

import org.json.JSONObject

/**
 * The "config" object of a widget's ads settings: the ad unit the provider serves.
 */
class AdsProviderConfigParser(json: JSONObject) {
    val adUnitId: String = json.optString("adUnitId", "")
}

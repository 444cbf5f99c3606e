package app.stories

import org.json.JSONObject

/**
 * The "settings" object of a widget's ads settings: the ad label and how long an ad shows.
 */
class AdsSettingsParser(json: JSONObject) {
    val labelText: String = json.optString("labelText", "")
    val labelTextColor: String = json.optString("labelTextColor", "")
    val labelBackgroundColor: String = json.optString("labelBackgroundColor", "")
    val showLabel: Boolean = json.optBoolean("showLabel", true)
    val duration: Int = json.optInt("duration", 10)
    val labelTextSize: Int = json.optInt("labelTextSize", 12)
}

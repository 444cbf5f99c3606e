/*
 * Builds an AdsConfig from an ads JSON object. The provider is resolved first, then the nested
 * config and settings objects are parsed, and any missing value gets a fixed default.
 */
package app.stories

import app.analytics2.JsonUtils
import app.widget.AdProvider
import org.json.JSONObject

object AdsConfigParser : Function1<JSONObject?, AdsConfig?> {
    override fun invoke(p1: JSONObject?): AdsConfig? {
        p1 ?: return null
        // Unknown providers map to CUSTOM; a missing provider falls back to STORIFYME
        val provider = JsonUtils.optString(p1,"provider",null)?.let {
            when (it) {
                AdProvider.STORIFYME.value -> AdProvider.STORIFYME
                AdProvider.ADMANAGER.value -> AdProvider.ADMANAGER
                AdProvider.ADSENSE.value -> AdProvider.ADSENSE
                else -> { AdProvider.CUSTOM }
            }
        } ?: AdProvider.STORIFYME

        // Either nested object may be null, and then each field below falls back on its own. For
        // example, no settings gives showLabel true, duration 10 and text size 12.
        val config = JsonUtils.optParsed(p1, "config", {
            AdsProviderConfigParser(it)
        })
        val settings = JsonUtils.optParsed(p1, "settings", {
            AdsSettingsParser(it)
        })

        // Counters default to 0 and enabled to false, so the ads stay off unless the JSON turns
        // them on.
        return AdsConfig(provider,
            p1.optInt("startAdsAt", 0),
            p1.optInt("frequency", 0),
            p1.optInt("maxCount", 0),
            p1.optBoolean("enabled", false),
            settings?.labelText ?: "",
            settings?.labelTextColor ?: "",
            settings?.labelBackgroundColor ?: "",
            settings?.showLabel ?: true,
            settings?.duration ?: 10,
            settings?.labelTextSize ?: 12,
            config?.adUnitId ?: "",
        )
    }
}

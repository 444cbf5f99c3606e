package app.widget

/**
 * Source of the ads shown between stories; value is the provider string of the ads config.
 */
enum class AdProvider(val value: String) {
    STORIFYME("storifyme"),
    ADMANAGER("admanager"),
    ADSENSE("adsense"),
    CUSTOM("custom"),
}

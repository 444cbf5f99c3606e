package app.analytics

/**
 * Where an analytics event is sent.
 */
enum class AnalyticsDestination {
    FIREBASE,
    FACEBOOK,
}

package config

/**
 * OAuth client credentials the app sends with every oauth/token grant.
 */
class NetConfiguration(
    val clientId: String = "portmonka-android",
    val clientSecret: String = "portmonka-android-secret"
)

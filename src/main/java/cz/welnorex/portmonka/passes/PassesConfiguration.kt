/*
 * Immutable pair of the app version string and base URL string.
 */
package cz.welnorex.portmonka.passes

data class PassesConfiguration(
    val appVersion: String,
    val baseUrl: String,
)

/*
 * Social login providers, each with a numeric id and lowercase name; SocialAccount uses this type.
 */
package cz.welnorex.portmonka.net.model.profile

import androidx.annotation.Keep

@Keep
enum class SocialNetwork(val id: Int, val nameString: String) {
    GOOGLE(1, "google"),
    FACEBOOK(2, "facebook"),
    UNKNOWN(3, "unknown")
}

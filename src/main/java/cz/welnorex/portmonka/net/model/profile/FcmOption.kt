/*
 * Notification option kinds, each with a numeric id and lowercase name; Options looks for GLOBAL.
 */
package cz.welnorex.portmonka.net.model.profile

import androidx.annotation.Keep

@Keep
enum class FcmOption(val id: Int, val nameString: String) {
    GLOBAL(1, "global"),
    NEWS(2, "news"),
    UNKNOWN(3, "unknown")
}

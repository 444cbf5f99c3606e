/*
 * Consent term kinds with numeric ids and lowercase names; Options looks for NEWSLETTER.
 */
package cz.welnorex.portmonka.net.model.profile

import androidx.annotation.Keep

@Keep
enum class TermOption(val id: Int, val nameString: String) {
    GDPR(1, "gdpr"),
    NEWSLETTER(2, "newsletter"),
    UNKNOWN(3, "unknown")
}

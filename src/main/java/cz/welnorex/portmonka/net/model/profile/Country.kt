/*
 * Country values, each carrying a numeric id and a lowercase name string.
 */
package cz.welnorex.portmonka.net.model.profile

import androidx.annotation.Keep

@Keep
enum class Country(val id: Int, val nameString: String) {
    CS(1, "cs"),
    SK(2, "sk"),
    UNKNOWN(3, "unknown")
}

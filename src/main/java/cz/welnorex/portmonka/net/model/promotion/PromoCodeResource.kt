/*
 * Lists the kinds of promo code resource, each pairing a numeric id with a type string.
 */
package cz.welnorex.portmonka.net.model.promotion

import androidx.annotation.Keep

@Keep
enum class PromoCodeResource(val id : Int, val typeString: String) {
    STATIC(0, "static"),
    DYNAMIC(1, "dynamic"),
    UNKNOWN(2, "unknown")
}

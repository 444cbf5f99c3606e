/*
 * Pairs each banner kind with the lowercase string kept in its type property.
 */
package cz.welnorex.portmonka.net.model.banner

import androidx.annotation.Keep

@Keep
enum class CardBannerType(val type: String) {
    BANNER("banner"),
    TOP_BOX("topbox");
}

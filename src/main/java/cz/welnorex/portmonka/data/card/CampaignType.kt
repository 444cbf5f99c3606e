/*
 * Lists the two campaign kinds, each paired with its lowercase wire string.
 */
package cz.welnorex.portmonka.data.card

import androidx.annotation.Keep

@Keep
enum class CampaignType(
    val stringType: String
    ) {
    LINK("link"),
    FORM("form");
}

/*
 * Holds the deep-link vocabulary: the accepted URI schemes, the query property names for titles,
 * sections and ids, and a builder for pass links.
 */
package cz.welnorex.portmonka.data

import android.net.Uri

object DeepLinkConfig {
    const val schemeContent = "content"
    const val schemePortmonka = "portmonka2"
    const val schemeHttp = "http"
    const val schemeHttps = "https"

    const val propertyTitle = "title"

    const val propertySectionValue = "section"

    const val propertyPromotionId = "promotionId"
    const val propertyMasterPassPromotionId = "masterPromotionId"
    const val propertyLoyaltyId = "loyaltyId"
    const val propertyNewsId = "newsId"
    const val propertyPassId = "passId"
    const val propertyUserPromotionId = "userPromotionId"

    private const val propertyPasses = "pass"
    private const val hostPortmonka = "home"

    fun passUri(passId: String): Uri = Uri.parse("$schemePortmonka://$hostPortmonka/$propertyPasses/$passId")

    /**
     * The same scheme as schemePortmonka, followed by the authority separator.
     */
    const val branchIoIdentifier = "portmonka2://"
}

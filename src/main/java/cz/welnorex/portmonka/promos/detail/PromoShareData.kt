/*
 * Bundles share content with the seller and promo names shown alongside it.
 */
package cz.welnorex.portmonka.promos.detail

import app.barcode.util.ShareData

data class PromoShareData(
    val shareData: ShareData,
    val promoSeller: String,
    val promoName: String
)

package cz.welnorex.portmonka.promos.detail

import sharing.ShareData

/**
 * As a data class, two instances are equal when all three fields match.
 */
data class PromoShareData(
    val shareData: ShareData,
    val promoSeller: String,
    val promoName: String
)

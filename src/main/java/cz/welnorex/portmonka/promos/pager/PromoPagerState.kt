package cz.welnorex.portmonka.promos.pager

import cz.welnorex.portmonka.net.model.promotion.VoucherType

/**
 * Which pages the older promotion pager shows: the promotion's type decides its detail page, the
 * store page needs stores and the card page a loyalty program of the seller.
 */
data class PromoPagerState(
    val type: VoucherType,
    val hasStores: Boolean,
    val hasLoyaltyProgram: Boolean,
)

package cz.welnorex.portmonka.net.model.promotion

import y3.p
import y3.s

/**
 * Wrapper holding one PromoCodeStock, which has no default and cannot be null.
 */
@s(generateAdapter = true)
data class PromoStockResourceResponse(
    @p(name = "promo_codes_stock")
    val promoCodeStock : PromoCodeStock
)

/*
 * Store data source identified by a numeric promo id, parcelable through Parcelize.
 */
package cz.welnorex.portmonka.cards.detail.map

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PromoSource(val promoId: Long) : StoreDataSource

/*
 * Sealed parcelable root for store data sources, of which PromoSource is one.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed interface StoreDataSource : Parcelable

/*
 * Sealed, parcelable launch type carrying the promo id the pager opens.
 */
package cz.welnorex.portmonka.promos.pager

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class PromoPagerFragmentLaunchType(
    val promoId: Long,
): Parcelable

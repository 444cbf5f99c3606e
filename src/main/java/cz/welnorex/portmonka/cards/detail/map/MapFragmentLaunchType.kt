/*
 * Sealed parcelable base with no members; @Keep retains it when code is shrunk.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class MapFragmentLaunchType : Parcelable

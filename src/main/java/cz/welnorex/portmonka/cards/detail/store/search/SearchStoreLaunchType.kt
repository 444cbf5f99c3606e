/*
 * Sealed parcelable base that holds the optional last known location shared by its subclasses.
 */
package cz.welnorex.portmonka.cards.detail.store.search

import android.location.Location
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class SearchStoreLaunchType(
    val lastKnownLocation: Location?
) : Parcelable

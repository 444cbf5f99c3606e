/*
 * A parcelable launch type that carries a card id and an optional last known location held by the
 * parent class. The Parcel constructor must read in the same order writeToParcel writes: the long
 * first, then the location.
 */
package cz.welnorex.portmonka.cards.detail.store.search

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FromCardDetail(
    val cardId: Long,
    lastKnownLocation: Location?
) : SearchStoreLaunchType(lastKnownLocation) {

    constructor(source: Parcel) : this(
        source.readLong(),
        source.readParcelable<Location?>(Location::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cardId)
        // With flags 0, a null location is written as null and read back as null.
        dest.writeParcelable(lastKnownLocation, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromCardDetail> = object : Parcelable.Creator<FromCardDetail> {
            override fun createFromParcel(source: Parcel): FromCardDetail {
                return FromCardDetail(source)
            }

            override fun newArray(size: Int): Array<FromCardDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}

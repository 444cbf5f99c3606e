/*
 * A parcelable launch type that carries a promotion id and an optional last known location, laid
 * out like FromCardDetail but with a different id field.
 */
package cz.welnorex.portmonka.cards.detail.store.search

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FromPromotionDetail(
    val promotionId: Long,
    lastKnownLocation: Location?
) : SearchStoreLaunchType(lastKnownLocation) {

    /**
     * Reads in the order writeToParcel writes: the long id first, then the location, which may
     * come back null.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readParcelable<Location?>(Location::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(promotionId)
        dest.writeParcelable(lastKnownLocation, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromPromotionDetail> = object : Parcelable.Creator<FromPromotionDetail> {
            override fun createFromParcel(source: Parcel): FromPromotionDetail {
                return FromPromotionDetail(source)
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<FromPromotionDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}

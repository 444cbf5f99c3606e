/*
 * Parcelable reference to a card, used as a StoreDataSource; the parcel holds only cardId as one
 * long, written by writeToParcel and read back by CREATOR.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CardSource(
    val cardId: Long,
) : StoreDataSource {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cardId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardSource> = object : Parcelable.Creator<CardSource> {

            override fun createFromParcel(parcel: Parcel) = CardSource(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<CardSource>(size)
        }
    }
}

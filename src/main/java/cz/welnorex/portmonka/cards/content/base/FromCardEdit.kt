/*
 * Carries a card id through a Parcel so that it can be passed between Android components. The id
 * is written as a single long, and CardEditCreator reads that same long back to rebuild the
 * object.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import cz.welnorex.portmonka.R

@Keep
data class FromCardEdit(
    val cardId: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(cardId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CardEditCreator : Parcelable.Creator<FromCardEdit> {
        override fun createFromParcel(parcel: Parcel): FromCardEdit {
            // Reads the one long that writeToParcel wrote, so the two must keep the same field
            // order.
            return FromCardEdit(parcel.readLong())
        }

        override fun newArray(size: Int): Array<FromCardEdit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromCardEdit> = CardEditCreator()

    }
}

/*
 * Provides a single shared Parcelable instance that carries no data. When it is parcelled, one int
 * is written, and ScratchCreator consumes that int before returning the same object.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import cz.welnorex.portmonka.R

@Keep
object FromScratch : Parcelable {

    // Only a marker value is written; it is read back and discarded when unparcelling.
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ScratchCreator : Parcelable.Creator<FromScratch> {
        override fun createFromParcel(parcel: Parcel): FromScratch {
            // Consuming the marker keeps the Parcel position aligned for any values that follow.
            parcel.readInt()
            // Returning the singleton means that an unparcelled value is still identical to
            // FromScratch.
            return FromScratch
        }

        override fun newArray(size: Int): Array<FromScratch?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<FromScratch> = ScratchCreator()

}

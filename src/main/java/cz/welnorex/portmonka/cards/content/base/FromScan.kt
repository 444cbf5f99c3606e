/*
 * Parcels a ScanResult by inlining its fields directly into this object's Parcel. ScanCreator then
 * rebuilds the result through ScanResult's own creator.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.add.ScanResult

@Keep
data class FromScan(
    val scanResult: ScanResult
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        // Only the raw fields are written here, with no class name header, so the matching read
        // cannot use readParcelable.
        scanResult.writeToParcel(out, i)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ScanCreator : Parcelable.Creator<FromScan> {
        override fun createFromParcel(parcel: Parcel): FromScan {
            // This reads straight from the current Parcel position, mirroring the inlined write
            // above.
            return FromScan(ScanResult.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FromScan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromScan> = ScanCreator()

    }
}

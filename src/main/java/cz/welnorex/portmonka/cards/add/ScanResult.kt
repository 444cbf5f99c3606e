/*
 * Carries a scanned barcode value, its format name and an optional image path across Android
 * parcels through a hand-written Parcelable implementation.
 */
package cz.welnorex.portmonka.cards.add

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ScanResult(
    val barcode: String,
    val zxingFormatName: String,
    val barcodeImagePath: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcode)
        dest.writeString(zxingFormatName)
        dest.writeString(barcodeImagePath)
    }

    companion object CREATOR : Parcelable.Creator<ScanResult> {
        /**
         * Fields are read back in the order writeToParcel wrote them, and the first two must be
         * non-null, so a parcel holding null there throws.
         */
        override fun createFromParcel(parcel: Parcel): ScanResult {
            return ScanResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ScanResult?> {
            return arrayOfNulls(size)
        }
    }
}

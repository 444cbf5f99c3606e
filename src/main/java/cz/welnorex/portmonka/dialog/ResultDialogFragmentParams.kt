/*
 * Holds the result dialog's content, one drawable resource id and three strings, and writes it to
 * and reads it from a Parcel so it can travel in navigation arguments. @Keep keeps the class name
 * that the Bundle uses to find CREATOR.
 */
package cz.welnorex.portmonka.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ResultDialogFragmentParams(
    @DrawableRes val imgResource: Int,
    val titleRes: String,
    val messageRes: String,
    val buttonTextRes: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as an int followed by three strings; createFromParcel must read them in
     * exactly this order and with the same types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(imgResource)
            writeString(titleRes)
            writeString(messageRes)
            writeString(buttonTextRes)
        }
    }

    class ResultDialogFragmentParamsCreator : Parcelable.Creator<ResultDialogFragmentParams> {
        override fun createFromParcel(parcel: Parcel): ResultDialogFragmentParams {
            return ResultDialogFragmentParams(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the Parcelable
         * machinery to fill.
         */
        override fun newArray(size: Int): Array<ResultDialogFragmentParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultDialogFragmentParams> = ResultDialogFragmentParamsCreator()
    }
}

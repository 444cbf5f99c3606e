package app.widget

import android.os.Parcel
import android.os.Parcelable

/**
 * One key / value pair the app hands to the stories it shows (k = key, v = value).
 */
data class DynamicData(val k: String, val v: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(k)
        out.writeString(v)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicData> = object : Parcelable.Creator<DynamicData> {
            override fun createFromParcel(parcel: Parcel) = DynamicData(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<DynamicData?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one ad's ID, advertiser, creative type, media and tracking URLs, call-to-action settings
 * and duration, and makes it Parcelable so it can pass between Android components. writeToParcel
 * writes the fields in declaration order and CREATOR reads them back in exactly that order, so the
 * two lists must change together.
 */
package app.calbedex.model

import android.os.Parcel
import android.os.Parcelable
import app.ads.CreativeType

data class CalbedexMeAd(
        val id: Long,
        val advertiserName: String,
        val creativeType: CreativeType,
        val videoURL: String?,
        val imageURL: String?,
        val trackingURL: String?,
        val clickURL: String,
        val clickThroughCTA: String,
        val fullScreenCTA: Boolean,
        val adDuration: Double
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(advertiserName)
            // The enum travels by name and is restored with valueOf, which throws if the name is
            // not a current constant.
            writeString(creativeType.name)
            writeString(videoURL)
            writeString(imageURL)
            writeString(trackingURL)
            writeString(clickURL)
            writeString(clickThroughCTA)
            // The Boolean travels as 1 or 0, and any nonzero value reads back as true.
            writeInt(if (fullScreenCTA) 1 else 0)
            writeDouble(adDuration)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalbedexMeAd> = object : Parcelable.Creator<CalbedexMeAd> {
            override fun createFromParcel(parcel: Parcel) = CalbedexMeAd(
                    parcel.readLong(),
                    parcel.readString()!!,
                    CreativeType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readDouble())

            override fun newArray(size: Int): Array<CalbedexMeAd?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a widget's ads settings as one Parcelable value. The parcel carries no field names, only a
 * run of strings and ints, so writeToParcel and CREATOR.createFromParcel must list the twelve
 * fields in the same order.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable
import app.widget.AdProvider

/**
 * Ads settings of a widget: which provider, where ads start and how often they repeat, how many,
 * and how the ad label looks. Parcelled field by field in constructor order.
 */
data class AdsConfig(
    val provider: AdProvider,
    val startAdsAt: Int,
    val frequency: Int,
    val maxCount: Int,
    val enabled: Boolean,
    val labelText: String,
    val labelTextColor: String,
    val labelBackgroundColor: String,
    val showLabel: Boolean,
    val duration: Int,
    val labelTextSize: Int,
    val adUnitId: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The provider goes as its enum name and comes back through AdProvider.valueOf, so the
        // name written must match a constant of the reading code.
        parcel.writeString(provider.name)
        parcel.writeInt(startAdsAt)
        parcel.writeInt(frequency)
        parcel.writeInt(maxCount)
        // Booleans go as ints, 1 for true and 0 for false; the reader takes any non-zero int as
        // true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(labelText)
        parcel.writeString(labelTextColor)
        parcel.writeString(labelBackgroundColor)
        parcel.writeInt(if (showLabel) 1 else 0)
        parcel.writeInt(duration)
        parcel.writeInt(labelTextSize)
        parcel.writeString(adUnitId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsConfig> = object : Parcelable.Creator<AdsConfig> {
            // Reads back in write order; each !! holds because every string written comes from a
            // non-null field.
            override fun createFromParcel(parcel: Parcel) = AdsConfig(
                AdProvider.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<AdsConfig?> = arrayOfNulls(size)
        }
    }
}

/*
 * Hand-written Parcelable carrying a title, a launch type and an optional promo code as navigation
 * arguments. A Parcel is read sequentially, so writeToParcel and createFromParcel must handle the
 * fields in the same order: title, launchType, promoCode.
 */
package cz.welnorex.portmonka.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cz.welnorex.portmonka.promos.pager.PromoPagerFragmentLaunchType

@Keep
data class PromoPagerParams(
    val title: String,
    val launchType: PromoPagerFragmentLaunchType,
    val promoCode: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeParcelable(launchType, flags)
        out.writeString(promoCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoPagerParams> {
        override fun createFromParcel(parcel: Parcel): PromoPagerParams {
            // title and launchType are force-unwrapped, so a null in either throws, while
            // promoCode may be null. This class's class loader is passed so that the nested
            // Parcelable can be instantiated.
            return PromoPagerParams(
                title = parcel.readString()!!,
                launchType = parcel.readParcelable<PromoPagerFragmentLaunchType>(
                    PromoPagerParams::class.java.classLoader
                )!!,
                promoCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromoPagerParams?> {
            return arrayOfNulls(size)
        }
    }
}

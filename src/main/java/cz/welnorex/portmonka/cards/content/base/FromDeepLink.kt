/*
 * Wraps a CardDeepLink so that it can travel inside a Parcel. writeToParcel nests the link with
 * writeParcelable, and DeepLinkCreator restores it with readParcelable, which needs a class loader
 * to find the nested class.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.card.CardDeepLink

@Keep
data class FromDeepLink(
            val deepLinkParams: CardDeepLink
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        // writeParcelable records the nested object's class name ahead of its fields, which lets
        // readParcelable pick the right creator.
        out.writeParcelable(deepLinkParams, i)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DeepLinkCreator : Parcelable.Creator<FromDeepLink> {
        override fun createFromParcel(parcel: Parcel): FromDeepLink {
            // The class loader of FromDeepLink is used to resolve CardDeepLink, and the non-null
            // assertion throws if a null was read back in its place.
            return FromDeepLink(parcel.readParcelable<CardDeepLink>(FromDeepLink::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<FromDeepLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromDeepLink> = DeepLinkCreator()

    }
}

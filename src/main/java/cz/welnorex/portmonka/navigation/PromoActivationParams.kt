/*
 * Hand-written Parcelable that carries a single ActivationState as a navigation argument. Android
 * uses the companion named CREATOR to rebuild it from a Parcel.
 */
package cz.welnorex.portmonka.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cz.welnorex.portmonka.promos.detail.component.ActivationState

@Keep
data class PromoActivationParams(val state: ActivationState) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // State is written as its enum name and read back through valueOf.
        out.writeString(state.name)
    }

    companion object CREATOR : Parcelable.Creator<PromoActivationParams> {
        /**
         * readString()!! throws on a null string. valueOf throws IllegalArgumentException if the
         * stored name matches no ActivationState constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            PromoActivationParams(ActivationState.valueOf(parcel.readString()!!))
        override fun newArray(size: Int) = arrayOfNulls<PromoActivationParams>(size)
    }
}

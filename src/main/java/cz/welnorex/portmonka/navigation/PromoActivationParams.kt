package cz.welnorex.portmonka.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cz.welnorex.portmonka.promos.detail.component.ActivationState

@Keep
data class PromoActivationParams(val state: ActivationState) : Parcelable {

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // State is written with no wrapper, so the parcel has exactly ActivationState's layout and
        // must be read back through its CREATOR.
        state.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<PromoActivationParams> {
        override fun createFromParcel(parcel: Parcel) =
            PromoActivationParams(ActivationState.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<PromoActivationParams>(size)
    }
}

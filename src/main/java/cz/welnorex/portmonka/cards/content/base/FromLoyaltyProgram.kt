/*
 * Parcels a loyalty program id together with an optional code string. The fields are written as a
 * long followed by a string, and LoyaltyProgramCreator reads them back in that same order.
 */
package cz.welnorex.portmonka.cards.content.base

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import cz.welnorex.portmonka.R

@Keep
data class FromLoyaltyProgram(
    val loyaltyProgramId: Long,
    val code: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(loyaltyProgramId)
        out.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    class LoyaltyProgramCreator : Parcelable.Creator<FromLoyaltyProgram> {
        override fun createFromParcel(parcel: Parcel): FromLoyaltyProgram {
            // The read order must match writeToParcel, long first and string second, and the
            // assertion relies on code never being null.
            return FromLoyaltyProgram(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FromLoyaltyProgram?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromLoyaltyProgram> = LoyaltyProgramCreator()

    }
}

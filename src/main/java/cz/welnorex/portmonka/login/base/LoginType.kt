/*
 * Enumerates the ways of logging in and makes each one Parcelable by writing its constant name,
 * not its type string.
 */
package cz.welnorex.portmonka.login.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class LoginType(val type: String): Parcelable {
    CREDENTIALS("type"),
    ANONYMOUSLY("type"),
    FACEBOOK("type"),
    GOOGLE("type");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginType> {
            // valueOf throws on an unknown name, and !! throws if the parcel holds null.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<LoginType>(size)
        }
    }
}

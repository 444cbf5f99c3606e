/*
 * Defines the ways a user can log in. Each constant is written to a Parcel by its name and read
 * back with valueOf, and it can also be looked up by its type string.
 */
package cz.welnorex.portmonka.data.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@Suppress("MagicNumber")
enum class LoginType(val type: String) : Parcelable {
    CREDENTIALS("CREDENTIALS"),
    ANONYMOUSLY("ANONYMOUSLY"),
    FACEBOOK("FACEBOOK"),
    GOOGLE("GOOGLE");

    companion object {
        /**
         * Creator for [Parcelable] functionality.
         */
        @JvmField
        @Suppress("unused") // Keep, this is referenced when unparceling.
        val CREATOR = object : Parcelable.Creator<LoginType> {
            override fun createFromParcel(parcel: Parcel): LoginType {
                // valueOf throws on a string that is no constant name, and the !! throws on a null
                // string.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LoginType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This map is keyed by type, not name; here each type equals its name, so both lookups
         * agree.
         */
        val map = values().associateBy(LoginType::type)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}

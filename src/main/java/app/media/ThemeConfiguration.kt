/*
 * Holds window theme settings: bar colors, translucency and full-screen. It is passed between
 * Android components through a Parcel. writeToParcel and the private Parcel constructor must use
 * the same field order. Each nullable color is written as a 0/1 presence flag followed by the
 * value only when present, and each Boolean is written as 1 or 0.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

data class ThemeConfiguration(
    val navigationBarColor: Int? = null,
    val isNavigationBarTranslucent: Boolean = false,
    val statusBarColor: Int? = null,
    val isStatusBarTranslucent: Boolean = false,
    val isWindowFullScreen: Boolean = false
) : Parcelable {

    /**
     * Reads the ints in the order writeToParcel wrote them. For example, null navigation color
     * with translucency on is read from 0,1, while color -16777216 is read from 1,-16777216.
     * Changing the order on only one side shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,

        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,

        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.navigationBarColor == null) {
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(this.navigationBarColor)
        }
        out.writeInt(if (this.isNavigationBarTranslucent) 1 else 0)
        if (this.statusBarColor == null) {
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(this.statusBarColor)
        }
        out.writeInt(if (this.isStatusBarTranslucent) 1 else 0)
        out.writeInt(if (this.isWindowFullScreen) 1 else 0)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static field named CREATOR; a named companion object provides it.
     */
    companion object CREATOR : Parcelable.Creator<ThemeConfiguration> {
        override fun createFromParcel(parcel: Parcel): ThemeConfiguration {
            return ThemeConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<ThemeConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}

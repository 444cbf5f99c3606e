/*
 * Carries a template's mode, script URL, hash and hasNext flag as an immutable value that Android
 * can parcel. writeToParcel and the creator share one layout: three strings, then an int flag.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable

class WidgetBaseTemplate(
    @JvmField val mode: String,
    @JvmField val baseWidgetJsUrl: String,
    @JvmField val baseTemplateLastHash: String,
    @JvmField val hasNext: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetBaseTemplate) return false

        return mode == other.mode &&
               baseWidgetJsUrl == other.baseWidgetJsUrl &&
               baseTemplateLastHash == other.baseTemplateLastHash &&
               hasNext == other.hasNext
    }

    /**
     * Folds the three strings with 31 and then adds 1 for hasNext true or 0 for false, so two
     * templates that differ only in hasNext hash exactly one apart.
     */
    override fun hashCode(): Int {
        val result = ((mode.hashCode() * 31 + baseWidgetJsUrl.hashCode()) * 31 + baseTemplateLastHash.hashCode()) * 31
        return result + (if (hasNext) 1 else 0)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("WidgetBaseTemplate(mode=").append(mode)
          .append(", baseWidgetJsUrl=").append(baseWidgetJsUrl)
          .append(", baseTemplateLastHash=").append(baseTemplateLastHash)
          .append(", hasNext=").append(hasNext).append(")")
        return sb.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mode)
        parcel.writeString(baseWidgetJsUrl)
        parcel.writeString(baseTemplateLastHash)
        parcel.writeInt(if (hasNext) 1 else 0)
    }

    class WidgetBaseTemplateCreator : Parcelable.Creator<WidgetBaseTemplate> {

        override fun createFromParcel(parcel: Parcel): WidgetBaseTemplate {
            // Kotlin evaluates arguments left to right, so the reads run in write order. The !!
            // calls hold for parcels written here because all three strings are non-null fields.
            return WidgetBaseTemplate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WidgetBaseTemplate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static CREATOR field that Android requires to rebuild instances from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetBaseTemplate> = WidgetBaseTemplateCreator()
    }
}

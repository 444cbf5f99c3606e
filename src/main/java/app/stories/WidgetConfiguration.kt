/*
 * Describes a stories widget's look as one Parcelable value and reads it from the widget JSON. The
 * parse entry point hands the configuration object to MultiFunction. writeToParcel and CREATOR
 * form the parcel round trip that carries the value along with its widget. That round trip is
 * positional: the parcel holds no field names, so the fifty values are written and read in one
 * shared order, and any field added to the constructor needs a write and a read at the same
 * position.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Look of a stories widget as the stories service sends it under "configuration": sizes in dp,
 * colours as strings, label and title settings and fonts. Parcelled with the widget, field by
 * field in constructor order.
 */
data class WidgetConfiguration(
    val background: String?,
    val itemImgHeight: Int,
    val itemImgWidth: Int,
    val itemRadius: Int,
    val itemRadiusUnit: String?,
    val itemFontFamily: FontStyle?,
    val itemFontSize: Int,
    val itemColor: String?,
    val itemTextAlign: String?,
    val itemTitleShow: Boolean,
    val itemBorderWidth: Int,
    val itemBorderColor: String?,
    val itemBorderPadding: Int,
    val itemOverlayColor: String?,
    val itemOverlayOpacity: Int,
    val itemMarkAsSeen: Boolean,
    val itemSeenOpacity: Int,
    val itemSeenBorderColor: String?,
    val itemSeenBorderWidth: Int,
    val itemLiveLabel: String?,
    val itemLiveBackground: String?,
    val itemLiveColor: String?,
    val itemLiveLabelSize: Int,
    val itemLiveBorderWidth: Int,
    val itemLiveBorderColor: String?,
    val itemLiveLabelPosition: String?,
    val itemNewLabelShow: Boolean,
    val itemNewLabel: String?,
    val itemNewBackground: String?,
    val itemNewColor: String?,
    val itemNewLabelSize: Int,
    val borderRadius: Int,
    val borderWidth: Int,
    val borderColor: String?,
    val titleColor: String?,
    val titleSize: Int,
    val titleFont: FontStyle?,
    val verticalSpacing: Int,
    val horizontalSpacing: Int,
    val headerBorderSize: Int,
    val headerBorderColor: String?,
    val headerAlign: String?,
    val itemsGap: Int,
    val modalBackground: String?,
    val modalBtnWidth: Int,
    val modalBtnHeight: Int,
    val modalBtnBackground: String?,
    val modalBtnFill: String?,
    val itemLiveLabelFont: FontStyle?,
    val itemNewLabelFont: FontStyle?,
) : Parcelable {

    // Nothing here is a file descriptor, so the content flags are 0.
    override fun describeContents(): Int = 0

    // writeValue tags each value with its type, so Int, Boolean, String and null come back from
    // readValue as the boxed types the reader casts to.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(background)
        // Height is written before width and read back the same way; both are Int, so a swap on
        // one side alone would pass the casts and silently exchange the image's height and width.
        parcel.writeValue(itemImgHeight)
        parcel.writeValue(itemImgWidth)
        parcel.writeValue(itemRadius)
        parcel.writeValue(itemRadiusUnit)
        // Fonts go through writeParcelable, which writes the FontStyle's class name before its
        // fields, or a null marker when there is no font; the reader needs a class loader to find
        // that class again.
        parcel.writeParcelable(itemFontFamily, flags)
        parcel.writeValue(itemFontSize)
        parcel.writeValue(itemColor)
        parcel.writeValue(itemTextAlign)
        // The first Boolean slot; the cast at the same read position would throw if an Int or
        // String landed here, which is what happens when the write and read orders drift apart.
        parcel.writeValue(itemTitleShow)
        parcel.writeValue(itemBorderWidth)
        parcel.writeValue(itemBorderColor)
        parcel.writeValue(itemBorderPadding)
        parcel.writeValue(itemOverlayColor)
        parcel.writeValue(itemOverlayOpacity)
        parcel.writeValue(itemMarkAsSeen)
        parcel.writeValue(itemSeenOpacity)
        parcel.writeValue(itemSeenBorderColor)
        parcel.writeValue(itemSeenBorderWidth)
        parcel.writeValue(itemLiveLabel)
        parcel.writeValue(itemLiveBackground)
        parcel.writeValue(itemLiveColor)
        parcel.writeValue(itemLiveLabelSize)
        parcel.writeValue(itemLiveBorderWidth)
        parcel.writeValue(itemLiveBorderColor)
        parcel.writeValue(itemLiveLabelPosition)
        parcel.writeValue(itemNewLabelShow)
        parcel.writeValue(itemNewLabel)
        parcel.writeValue(itemNewBackground)
        parcel.writeValue(itemNewColor)
        parcel.writeValue(itemNewLabelSize)
        parcel.writeValue(borderRadius)
        parcel.writeValue(borderWidth)
        parcel.writeValue(borderColor)
        parcel.writeValue(titleColor)
        parcel.writeValue(titleSize)
        parcel.writeParcelable(titleFont, flags)
        parcel.writeValue(verticalSpacing)
        parcel.writeValue(horizontalSpacing)
        parcel.writeValue(headerBorderSize)
        parcel.writeValue(headerBorderColor)
        parcel.writeValue(headerAlign)
        parcel.writeValue(itemsGap)
        parcel.writeValue(modalBackground)
        parcel.writeValue(modalBtnWidth)
        parcel.writeValue(modalBtnHeight)
        parcel.writeValue(modalBtnBackground)
        parcel.writeValue(modalBtnFill)
        // The last two slots are both fonts, the live label's and then the new label's; swapping
        // them here without swapping the reads would exchange the two labels' fonts with no error,
        // since both have the same type.
        parcel.writeParcelable(itemLiveLabelFont, flags)
        parcel.writeParcelable(itemNewLabelFont, flags)
    }

    companion object {
        /**
         * Reads the configuration object of a widget; the widget's own widget_title and show_title
         * are copied into it first. A null object gives null.
         */
        fun parse(json: JSONObject?, widget: JSONObject): WidgetConfiguration? =
            MultiFunction(widget, 0).invoke(json) as WidgetConfiguration?

        @JvmField
        val CREATOR: Parcelable.Creator<WidgetConfiguration> = object : Parcelable.Creator<WidgetConfiguration> {
            // Rebuilds the configuration by reading the slots in exactly the order writeToParcel
            // wrote them, casting each readValue result to the type of the constructor parameter
            // at that position.
            override fun createFromParcel(parcel: Parcel): WidgetConfiguration {
                // The class's own loader lets readParcelable load FontStyle by the class name
                // written with it.
                val loader = WidgetConfiguration::class.java.classLoader
                // The arguments are positional, not named, so their order here is the only link to
                // the write order above.
                return WidgetConfiguration(
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readParcelable(loader),
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Boolean,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readParcelable(loader),
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as Int,
                    parcel.readValue(loader) as String?,
                    parcel.readValue(loader) as String?,
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader),
                )
            }

            // Array factory for the Parcelable framework; every slot starts out null.
            override fun newArray(size: Int): Array<WidgetConfiguration?> = arrayOfNulls(size)
        }
    }
}

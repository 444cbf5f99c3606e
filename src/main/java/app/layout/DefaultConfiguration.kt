/*
 * Holds one fixed set of widget style defaults: colors from android.graphics.Color, sizes,
 * spacing, label texts and positions, and the layout type. There are no constructor parameters and
 * no var fields, so every instance carries the same values, any two instances are equal, and they
 * share one hash code. StoryWidgetResolver keeps an instance and reads its public fields as the
 * last fallback when neither overrides nor the loaded configuration give a value. equals, hashCode
 * and toString each walk all 47 fields, so a field added here must be added to all three.
 */
package app.layout

import android.graphics.Color
import app.widget.HeaderAlign
import app.widget.ItemBackgroundType
import app.widget.LabelPosition
import app.widget.WidgetType

class DefaultConfiguration {

    private val widgetBorderColor: Int = 0
    val widgetBackgroundColor: Int = Color.WHITE
    private val widgetBorderWidth: Int = 0
    private val widgetBorderRadius: Float = 0f
    private val widgetTitleVisible: Boolean = false
    val widgetTitle: String = ""
    private val widgetTitleFont: String? = null
    val widgetTitleSize: Int = 16
    val widgetTitleColor: Int = Color.BLACK
    /**
     * Matches the value TextAlign2.fromValue returns for null or unknown strings.
     */
    val widgetTitleAlign: TextAlign2 = TextAlign2.CENTER
    private val widgetTitleBorderWidth: Int = 0
    private val widgetTitleBorderColor: Int = 0
    /**
     * StoryWidgetResolver passes this, and the vertical spacing below, through ViewUtils2.dpToPx
     * when no override or config value is found.
     */
    val widgetHorizontalSpacing: Int = 10
    val widgetVerticalSpacing: Int = 5
    /**
     * Passed through ViewUtils2.dpToPx by StoryWidgetResolver as the last fallback for the image
     * height; the width below is not read there.
     */
    val storyImageHeight: Int = 150
    val storyImageWidth: Int = 150
    val storyImageBorderRadius: Float = 50f
    /**
     * Also a dpToPx fallback in StoryWidgetResolver.
     */
    val storyImageBorderSize: Int = 1
    val storyImageBorderColor: Int = Color.GRAY
    private val itemBorderPadding: Int = 0
    /**
     * Returned as is by StoryWidgetResolver whenever the config has no storyTextPosition; there is
     * no override step for it.
     */
    val storyTextPosition: HeaderAlign = HeaderAlign.UNDEFINED
    val storyTextIsVisible: Boolean = true
    private val storyTextFont: String? = null
    /**
     * StoryWidgetResolver returns this size without dpToPx conversion, as it does the live and new
     * label sizes below.
     */
    val storyTextSize: Int = 12
    /**
     * Used when there is no override and the config itemColor is missing or ViewUtils2.parseColor
     * gives null for it.
     */
    val storyTextColor: Int = Color.BLACK
    val itemTextAlign: ItemBackgroundType = ItemBackgroundType.CENTER
    val progressBarColor: Int = Color.RED
    /**
     * A dpToPx fallback in StoryWidgetResolver, like the live border width below.
     */
    val itemsGap: Int = 5
    private val itemMarkAsSeen: Boolean = false
    val itemSeenOpacity: Int = 20
    val itemSeenBorderColor: Int = Color.GRAY
    private val itemSeenBorderWidth: Int = 0
    /**
     * Taken by StoryWidgetResolver when the config lacks a live label position; overrides are not
     * consulted.
     */
    val itemLiveLabelPosition: LabelPosition = LabelPosition.OUT
    val itemLiveLabel: String = "LIVE"
    private val itemLiveBackground: Int = 0
    private val itemLiveColor: Int = 0
    val itemLiveLabelSize: Int = 12
    val itemLiveBorderWidth: Int = 1
    /**
     * Parsed from the literal on every construction; because the string is fixed, each instance
     * gets the same color int.
     */
    val itemLiveBorderColor: Int = Color.parseColor("#E86464")
    val itemNewLabelPosition: LabelPosition = LabelPosition.IN
    private val itemNewLabelShow: Boolean = false
    val itemNewLabel: String = "NEW"
    val itemNewBackground: Int = Color.YELLOW
    val itemNewColor: Int = Color.WHITE
    val itemNewLabelSize: Int = 12
    val gridColumnCount: Int = 1
    /**
     * Last step of StoryWidgetResolver.widgetType, after overrides.dynamicContent and the widget
     * entity's type.
     */
    val widgetType: WidgetType = WidgetType.CAROUSEL

    /**
     * Returns false at the first field that differs; the private fields of other are readable
     * because Kotlin private applies to the whole class. Since every field has a fixed
     * initializer, two instances never differ, so any DefaultConfiguration equals any other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultConfiguration) return false
        if (widgetBorderColor != other.widgetBorderColor) return false
        if (widgetBackgroundColor != other.widgetBackgroundColor) return false
        if (widgetBorderWidth != other.widgetBorderWidth) return false
        // Float fields are compared with compareTo, here and for storyImageBorderRadius below.
        if (widgetBorderRadius.compareTo(other.widgetBorderRadius) != 0) return false
        if (widgetTitleVisible != other.widgetTitleVisible) return false
        if (widgetTitle != other.widgetTitle) return false
        if (widgetTitleFont != other.widgetTitleFont) return false
        if (widgetTitleSize != other.widgetTitleSize) return false
        if (widgetTitleColor != other.widgetTitleColor) return false
        if (widgetTitleAlign != other.widgetTitleAlign) return false
        if (widgetTitleBorderWidth != other.widgetTitleBorderWidth) return false
        if (widgetTitleBorderColor != other.widgetTitleBorderColor) return false
        if (widgetHorizontalSpacing != other.widgetHorizontalSpacing) return false
        if (widgetVerticalSpacing != other.widgetVerticalSpacing) return false
        if (storyImageHeight != other.storyImageHeight) return false
        if (storyImageWidth != other.storyImageWidth) return false
        if (storyImageBorderRadius.compareTo(other.storyImageBorderRadius) != 0) return false
        if (storyImageBorderSize != other.storyImageBorderSize) return false
        if (storyImageBorderColor != other.storyImageBorderColor) return false
        if (itemBorderPadding != other.itemBorderPadding) return false
        if (storyTextPosition != other.storyTextPosition) return false
        if (storyTextIsVisible != other.storyTextIsVisible) return false
        if (storyTextFont != other.storyTextFont) return false
        if (storyTextSize != other.storyTextSize) return false
        if (storyTextColor != other.storyTextColor) return false
        if (itemTextAlign != other.itemTextAlign) return false
        if (progressBarColor != other.progressBarColor) return false
        if (itemsGap != other.itemsGap) return false
        if (itemMarkAsSeen != other.itemMarkAsSeen) return false
        if (itemSeenOpacity != other.itemSeenOpacity) return false
        if (itemSeenBorderColor != other.itemSeenBorderColor) return false
        if (itemSeenBorderWidth != other.itemSeenBorderWidth) return false
        if (itemLiveLabelPosition != other.itemLiveLabelPosition) return false
        if (itemLiveLabel != other.itemLiveLabel) return false
        if (itemLiveBackground != other.itemLiveBackground) return false
        if (itemLiveColor != other.itemLiveColor) return false
        if (itemLiveLabelSize != other.itemLiveLabelSize) return false
        if (itemLiveBorderWidth != other.itemLiveBorderWidth) return false
        if (itemLiveBorderColor != other.itemLiveBorderColor) return false
        if (itemNewLabelPosition != other.itemNewLabelPosition) return false
        if (itemNewLabelShow != other.itemNewLabelShow) return false
        if (itemNewLabel != other.itemNewLabel) return false
        if (itemNewBackground != other.itemNewBackground) return false
        if (itemNewColor != other.itemNewColor) return false
        if (itemNewLabelSize != other.itemNewLabelSize) return false
        if (gridColumnCount != other.gridColumnCount) return false
        if (widgetType != other.widgetType) return false
        return true
    }

    /**
     * Folds each field in as hc = 31 * hc + value, with Int overflow wrapping silently; Ints add
     * themselves and Booleans add 1 or 0. The order differs from the declaration order but covers
     * the same 47 fields as equals. First steps: Color.WHITE is -1 as an Int, then 31 * -1 + 0 =
     * -31 for the zero border width, then 31 * -31 + 0 = -961 for the zero border color.
     */
    override fun hashCode(): Int {
        var hc = widgetBackgroundColor
        hc = 31 * hc + widgetBorderWidth
        hc = 31 * hc + widgetBorderColor
        hc = 31 * hc + widgetBorderRadius.hashCode()
        hc = 31 * hc + (if (widgetTitleVisible) 1 else 0)
        hc = 31 * hc + widgetTitle.hashCode()
        // Kotlin's hashCode extension on a nullable receiver yields 0 for null, so the null font
        // contributes 0; storyTextFont below works the same way.
        hc = 31 * hc + (widgetTitleFont.hashCode())
        hc = 31 * hc + widgetTitleSize
        hc = 31 * hc + widgetTitleColor
        // Enum hashCode is the identity hash, so the result can change between process runs though
        // it stays fixed within one.
        hc = 31 * hc + widgetTitleAlign.hashCode()
        hc = 31 * hc + widgetTitleBorderWidth
        hc = 31 * hc + widgetTitleBorderColor
        hc = 31 * hc + widgetHorizontalSpacing
        hc = 31 * hc + widgetVerticalSpacing
        hc = 31 * hc + storyImageHeight
        hc = 31 * hc + storyImageWidth
        hc = 31 * hc + storyImageBorderRadius.hashCode()
        hc = 31 * hc + storyImageBorderSize
        hc = 31 * hc + storyImageBorderColor
        hc = 31 * hc + itemBorderPadding
        hc = 31 * hc + storyTextPosition.hashCode()
        hc = 31 * hc + (if (storyTextIsVisible) 1 else 0)
        hc = 31 * hc + (storyTextFont.hashCode())
        hc = 31 * hc + storyTextSize
        hc = 31 * hc + storyTextColor
        hc = 31 * hc + itemTextAlign.hashCode()
        hc = 31 * hc + progressBarColor
        hc = 31 * hc + itemsGap
        hc = 31 * hc + (if (itemMarkAsSeen) 1 else 0)
        hc = 31 * hc + itemSeenOpacity
        hc = 31 * hc + itemSeenBorderColor
        hc = 31 * hc + itemSeenBorderWidth
        hc = 31 * hc + itemLiveLabelPosition.hashCode()
        hc = 31 * hc + itemLiveLabel.hashCode()
        hc = 31 * hc + itemLiveBackground
        hc = 31 * hc + itemLiveColor
        hc = 31 * hc + itemLiveLabelSize
        hc = 31 * hc + itemLiveBorderWidth
        hc = 31 * hc + itemLiveBorderColor
        hc = 31 * hc + itemNewLabelPosition.hashCode()
        hc = 31 * hc + (if (itemNewLabelShow) 1 else 0)
        hc = 31 * hc + itemNewLabel.hashCode()
        hc = 31 * hc + itemNewBackground
        hc = 31 * hc + itemNewColor
        hc = 31 * hc + itemNewLabelSize
        hc = 31 * hc + gridColumnCount
        hc = 31 * hc + widgetType.hashCode()
        return hc
    }

    /**
     * Lists the 47 fields in the same order as hashCode; colors print as signed Ints, so
     * Color.WHITE shows as -1.
     */
    override fun toString(): String {
        return "DefaultConfiguration(widgetBackgroundColor=$widgetBackgroundColor, widgetBorderWidth=$widgetBorderWidth, widgetBorderColor=$widgetBorderColor, widgetBorderRadius=$widgetBorderRadius, widgetTitleVisible=$widgetTitleVisible, widgetTitle=$widgetTitle, widgetTitleFont=$widgetTitleFont, widgetTitleSize=$widgetTitleSize, widgetTitleColor=$widgetTitleColor, widgetTitleAlign=$widgetTitleAlign, widgetTitleBorderWidth=$widgetTitleBorderWidth, widgetTitleBorderColor=$widgetTitleBorderColor, widgetHorizontalSpacing=$widgetHorizontalSpacing, widgetVerticalSpacing=$widgetVerticalSpacing, storyImageHeight=$storyImageHeight, storyImageWidth=$storyImageWidth, storyImageBorderRadius=$storyImageBorderRadius, storyImageBorderSize=$storyImageBorderSize, storyImageBorderColor=$storyImageBorderColor, itemBorderPadding=$itemBorderPadding, storyTextPosition=$storyTextPosition, storyTextIsVisible=$storyTextIsVisible, storyTextFont=$storyTextFont, storyTextSize=$storyTextSize, storyTextColor=$storyTextColor, itemTextAlign=$itemTextAlign, progressBarColor=$progressBarColor, itemsGap=$itemsGap, itemMarkAsSeen=$itemMarkAsSeen, itemSeenOpacity=$itemSeenOpacity, itemSeenBorderColor=$itemSeenBorderColor, itemSeenBorderWidth=$itemSeenBorderWidth, itemLiveLabelPosition=$itemLiveLabelPosition, itemLiveLabel=$itemLiveLabel, itemLiveBackground=$itemLiveBackground, itemLiveColor=$itemLiveColor, itemLiveLabelSize=$itemLiveLabelSize, itemLiveBorderWidth=$itemLiveBorderWidth, itemLiveBorderColor=$itemLiveBorderColor, itemNewLabelPosition=$itemNewLabelPosition, itemNewLabelShow=$itemNewLabelShow, itemNewLabel=$itemNewLabel, itemNewBackground=$itemNewBackground, itemNewColor=$itemNewColor, itemNewLabelSize=$itemNewLabelSize, gridColumnCount=$gridColumnCount, widgetType=$widgetType)"
    }
}

package app.layout

import app.media.ViewUtils2
import app.story.ConfigurationEntity
import app.story.FontEntity
import app.story.WidgetEntity
import app.widget.HeaderAlign
import app.widget.LabelPosition
import app.widget.WidgetType

/**
 * Resolves each widget setting from the explicit overrides first, then the loaded
 * configuration, then the built-in defaults.
 */
class StoryWidgetResolver(
    val overrides: ConstraintAttributes?
) {

    /**
     * These are set after construction. While they are null, each getter falls through to the
     * built-in defaults.
     */
    var widgetSettings: WidgetEntity? = null
    var config: ConfigurationEntity? = null
    var customProperties: ArrayList<FontEntity>? = null

    val defaults = DefaultConfiguration()

    fun getWidgetBorderWidth(): Int {
        // Override values are used as given, while configuration values are converted from dp to
        // pixels. If dpToPx returns null, the chain moves on to the next source. The trailing !!
        // throws if dpToPx yields null even for the default.
        return overrides?.widgetBorderWidth ?: ViewUtils2.dpToPx(config?.widgetBorderWidth) ?: ViewUtils2.dpToPx(0)!!
    }

    fun getWidgetTitleVisible(): Boolean {
        return overrides?.widgetTitleVisible ?: config?.showTitle ?: false
    }

    fun getWidgetTitleBorderWidth(): Int {
        return overrides?.widgetTitleBorderWidth ?: ViewUtils2.dpToPx(config?.itemTextPadding) ?: ViewUtils2.dpToPx(0)!!
    }

    fun getWidgetHorizontalSpacing(): Int {
        return overrides?.widgetHorizontalSpacing ?: ViewUtils2.dpToPx(config?.horizontalSpacing) ?: ViewUtils2.dpToPx(defaults.widgetHorizontalSpacing)!!
    }

    fun getWidgetVerticalSpacing(): Int {
        return overrides?.widgetVerticalSpacing ?: ViewUtils2.dpToPx(config?.verticalSpacing) ?: ViewUtils2.dpToPx(defaults.widgetVerticalSpacing)!!
    }

    fun getStoryImageHeight(): Int {
        return overrides?.storyImageHeight ?: ViewUtils2.dpToPx(config?.itemImgHeight) ?: ViewUtils2.dpToPx(defaults.storyImageHeight)!!
    }

    fun getStoryImageBorderSize(): Int {
        return overrides?.storyImageBorderSize ?: ViewUtils2.dpToPx(config?.itemBorderWidth) ?: ViewUtils2.dpToPx(defaults.storyImageBorderSize)!!
    }

    fun getItemBorderPadding(): Int {
        return overrides?.itemBorderPadding ?: ViewUtils2.dpToPx(config?.itemBorderPadding) ?: ViewUtils2.dpToPx(0)!!
    }

    fun getStoryTextPosition(): HeaderAlign {
        // Only the configuration and the defaults are consulted here; overrides play no part.
        return config?.storyTextPosition ?: defaults.storyTextPosition
    }

    fun getStoryTextFont(): String? {
        // The first entry tagged "item_font_family" wins. With no override and no such entry, the
        // result is null, since there is no built-in font.
        return overrides?.storyTextFont ?: customProperties?.firstOrNull { it.configProperty == "item_font_family" }?.family
    }

    fun getStoryTextSize(): Int {
        // Sizes from any source are returned without dp conversion.
        return overrides?.storyTextSize ?: config?.itemFontSize ?: defaults.storyTextSize
    }

    fun getStoryTextColor(): Int {
        // The configuration stores the color as a string, parsed with ViewUtils2.parseColor.
        return overrides?.storyTextColor ?: config?.itemColor?.let { ViewUtils2.parseColor(it) } ?: defaults.storyTextColor
    }

    fun getItemsGap(): Int {
        return overrides?.itemsGap ?: ViewUtils2.dpToPx(config?.itemsGap) ?: ViewUtils2.dpToPx(defaults.itemsGap)!!
    }

    fun getItemMarkAsSeen(): Boolean {
        // False when no configuration is loaded.
        return config?.itemMarkAsSeen ?: false
    }

    fun getItemSeenBorderWidth(): Int {
        return overrides?.itemSeenBorderWidth ?: ViewUtils2.dpToPx(config?.itemSeenBorderWidth) ?: ViewUtils2.dpToPx(0)!!
    }

    fun getItemLiveLabelPosition(): LabelPosition {
        return config?.itemLiveLabelPosition ?: defaults.itemLiveLabelPosition
    }

    fun getItemLiveLabelSize(): Int {
        return overrides?.itemLiveLabelSize ?: config?.itemLiveLabelSize ?: defaults.itemLiveLabelSize
    }

    fun getItemLiveBorderWidth(): Int {
        return overrides?.itemLiveBorderWidth ?: ViewUtils2.dpToPx(config?.itemLiveBorderWidth) ?: ViewUtils2.dpToPx(defaults.itemLiveBorderWidth)!!
    }

    fun getItemNewLabelShow(): Boolean {
        return overrides?.itemNewLabelShow ?: config?.itemNewLabelShow ?: false
    }

    fun getItemNewLabelSize(): Int {
        return overrides?.itemNewLabelSize ?: config?.itemNewLabelSize ?: defaults.itemNewLabelSize
    }

    fun getWidgetType(): WidgetType {
        // The type comes from widgetSettings, not from the configuration.
        return overrides?.widgetType ?: widgetSettings?.type ?: defaults.widgetType
    }
}

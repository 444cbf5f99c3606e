/*
 * Every getter recomputes on each read, so assigning widgetSettings, config or customProperties
 * later changes what the next read returns; until they are set, values come from overrides or
 * defaults alone. Lengths taken from config go through ViewUtils2.dpToPx, as do their defaults,
 * while override values are returned unchanged. Text sizes skip the conversion at every step, and
 * a few settings have no override step or no defaults step.
 */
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
     * Read only by widgetType, as the fallback after overrides.dynamicContent.
     */
    var widgetSettings: WidgetEntity? = null
    var config: ConfigurationEntity? = null
    /**
     * Searched by storyTextFont for the first entry whose configProperty is item_font_family; a
     * later duplicate entry is ignored.
     */
    var customProperties: ArrayList<FontEntity>? = null

    val defaults = DefaultConfiguration()

    val widgetBorderWidth: Int
        get() {
            // The last step uses a literal 0 rather than a defaults field, so the border width
            // falls back to dpToPx(0).
            return overrides?.widgetBorderWidth ?: ViewUtils2.dpToPx(config?.borderWidth) ?: ViewUtils2.dpToPx(0)!!
        }

    val widgetTitleVisible: Boolean
        get() {
            // A Boolean with no conversion, ending at false rather than at a defaults field.
            return overrides?.widgetTitleVisible ?: config?.showTitle ?: false
        }

    val widgetTitleBorderWidth: Int
        get() {
            return overrides?.widgetTitleBorderWidth ?: ViewUtils2.dpToPx(config?.headerBorderSize) ?: ViewUtils2.dpToPx(0)!!
        }

    val widgetHorizontalSpacing: Int
        get() {
            // With no override and no config value, the default 10 is passed to dpToPx.
            return overrides?.widgetHorizontalSpacing ?: ViewUtils2.dpToPx(config?.horizontalSpacing) ?: ViewUtils2.dpToPx(defaults.widgetHorizontalSpacing)!!
        }

    val widgetVerticalSpacing: Int
        get() {
            return overrides?.widgetVerticalSpacing ?: ViewUtils2.dpToPx(config?.verticalSpacing) ?: ViewUtils2.dpToPx(defaults.widgetVerticalSpacing)!!
        }

    val storyImageHeight: Int
        get() {
            return overrides?.storyImageHeight ?: ViewUtils2.dpToPx(config?.itemImgHeight) ?: ViewUtils2.dpToPx(defaults.storyImageHeight)!!
        }

    val storyImageBorderSize: Int
        get() {
            return overrides?.storyImageBorderSize ?: ViewUtils2.dpToPx(config?.itemBorderWidth) ?: ViewUtils2.dpToPx(defaults.storyImageBorderSize)!!
        }

    val itemBorderPadding: Int
        get() {
            return overrides?.itemBorderPadding ?: ViewUtils2.dpToPx(config?.itemBorderPadding) ?: ViewUtils2.dpToPx(0)!!
        }

    val storyTextPosition: HeaderAlign
        get() {
            // No overrides step: only config, then defaults.storyTextPosition.
            return config?.storyTextPosition ?: defaults.storyTextPosition
        }

    val storyTextFont: String?
        get() {
            // No defaults step: the result is null when neither an override nor a matching
            // FontEntity exists, or when the match has a null family.
            return overrides?.storyTextFont ?: customProperties?.firstOrNull { it.configProperty == "item_font_family" }?.family
        }

    val storyTextSize: Int
        get() {
            // Sizes are not passed through dpToPx at any step, unlike the lengths above.
            return overrides?.storyTextSize ?: config?.itemFontSize ?: defaults.storyTextSize
        }

    val storyTextColor: Int
        get() {
            // The config string is parsed by ViewUtils2.parseColor; if that returns null the
            // default color is used, just as when itemColor is absent.
            return overrides?.storyTextColor ?: config?.itemColor?.let { ViewUtils2.parseColor(it) } ?: defaults.storyTextColor
        }

    val itemsGap: Int
        get() {
            return overrides?.itemsGap ?: ViewUtils2.dpToPx(config?.itemsGap) ?: ViewUtils2.dpToPx(defaults.itemsGap)!!
        }

    val itemMarkAsSeen: Boolean
        get() {
            // Ignores overrides entirely and ends at false.
            return config?.itemMarkAsSeen ?: false
        }

    val itemSeenBorderWidth: Int
        get() {
            return overrides?.itemSeenBorderWidth ?: ViewUtils2.dpToPx(config?.itemSeenBorderWidth) ?: ViewUtils2.dpToPx(0)!!
        }

    val itemLiveLabelPosition: LabelPosition
        get() {
            // Like storyTextPosition, this setting has no overrides step.
            return config?.itemLiveLabelPosition ?: defaults.itemLiveLabelPosition
        }

    val itemLiveLabelSize: Int
        get() {
            return overrides?.itemLiveLabelSize ?: config?.itemLiveLabelSize ?: defaults.itemLiveLabelSize
        }

    val itemLiveBorderWidth: Int
        get() {
            return overrides?.itemLiveBorderWidth ?: ViewUtils2.dpToPx(config?.itemLiveBorderWidth) ?: ViewUtils2.dpToPx(defaults.itemLiveBorderWidth)!!
        }

    val itemNewLabelShow: Boolean
        get() {
            return overrides?.itemNewLabelShow ?: config?.itemNewLabelShow ?: false
        }

    val itemNewLabelSize: Int
        get() {
            return overrides?.itemNewLabelSize ?: config?.itemNewLabelSize ?: defaults.itemNewLabelSize
        }

    val widgetType: WidgetType
        get() {
            // overrides.dynamicContent holds a WidgetType and takes precedence over the widget
            // entity's type.
            return overrides?.dynamicContent ?: widgetSettings?.type ?: defaults.widgetType
        }
}

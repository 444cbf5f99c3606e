/*
 * Turns a JSON object of widget style settings into a WidgetConfiguration, using a one-argument
 * function object whose behaviour is set by the mode given at construction. The constructor stores
 * a source object in value. For mode 0, invoke copies two title keys from that source into the
 * argument JSON, reads fifty style values from the argument and passes them to the
 * WidgetConfiguration constructor. Every other mode returns null and leaves the argument alone.
 * The result is typed Any?, so callers must cast it to WidgetConfiguration? themselves.
 */
package app.stories

import app.analytics2.JsonUtils
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

// One function object for several conversions; mode picks the one applied to the argument.
class MultiFunction(
    @JvmField val value: Any?,
    @JvmField val mode: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * mode is fixed at construction; mode 0 takes a nullable JSONObject. An argument of another
     * type throws at the cast.
     */
    override fun invoke(argument: Any?): Any? {
        // Only mode 0 has a branch. Any other value, negative ones included, falls to else and
        // yields null, so a function built with the wrong mode produces no configuration and no
        // error.
        when (mode) {
            0 -> {
                // Copies the title settings from the source JSON and parses the widget configuration
                val json = argument as JSONObject?
                val source = value as JSONObject

                // With a null argument the safe call skips the whole call, including its getString
                // argument. A source missing widget_title therefore throws only when there is a
                // target to write into. The put changes the caller's JSONObject in place.
                json?.put("widget_title", source.getString("widget_title"))

                // Neither widget_title nor show_title is among the keys read below, so these two
                // puts change only the caller's object, not the returned configuration.
                json?.put("show_title", source.getBoolean("show_title"))

                // Stays null unless the argument is present, which is how a null argument becomes
                // a null result.
                var configuration: WidgetConfiguration? = null

                if (json != null) {
                    // The four nested font objects are pulled out here and turned into FontStyle
                    // values further down, each by FontStyle.FontStyleParser.fromJson.
                    val itemFontFamilyJson = JsonUtils.optJsonObject("item_font_family", json)
                    val titleFontJson = JsonUtils.optJsonObject("title_font", json)
                    val itemLiveLabelFontJson = JsonUtils.optJsonObject("item_live_label_font", json)
                    val itemNewLabelFontJson = JsonUtils.optJsonObject("item_new_label_font", json)
                    // Each following line reads one key and passes a literal beside it: 0 for
                    // numbers, null for strings, true or false for flags. The helpers take their
                    // arguments in different orders: optInt puts the literal first, while
                    // optString and optBoolean put the JSON first.
                    val background = JsonUtils.optString(json, "background", null)
                    val itemImgHeight = JsonUtils.optInt(0, "item_img_height", json)
                    val itemImgWidth = JsonUtils.optInt(0, "item_img_width", json)
                    val itemRadius = JsonUtils.optInt(0, "item_radius", json)
                    val itemRadiusUnit = JsonUtils.optString(json, "item_radius_unit", null)
                    val itemFontFamily = FontStyle.FontStyleParser.fromJson(itemFontFamilyJson)
                    val itemFontSize = JsonUtils.optInt(0, "item_font_size", json)
                    val itemColor = JsonUtils.optString(json, "item_color", null)
                    val itemTextAlign = JsonUtils.optString(json, "item_text_align", null)
                    // item_title_show is the only flag read with true; item_mark_as_seen and
                    // item_new_label_show are read with false.
                    val itemTitleShow = JsonUtils.optBoolean(json, "item_title_show", true)
                    val itemBorderWidth = JsonUtils.optInt(0, "item_border_width", json)
                    val itemBorderColor = JsonUtils.optString(json, "item_border_color", null)
                    val itemBorderPadding = JsonUtils.optInt(0, "item_border_padding", json)
                    val itemOverlayColor = JsonUtils.optString(json, "item_overlay_color", null)
                    val itemOverlayOpacity = JsonUtils.optInt(0, "item_overlay_opacity", json)
                    val itemMarkAsSeen = JsonUtils.optBoolean(json, "item_mark_as_seen", false)
                    val itemSeenOpacity = JsonUtils.optInt(0, "item_seen_opacity", json)
                    val itemSeenBorderColor = JsonUtils.optString(json, "item_seen_border_color", null)
                    val itemSeenBorderWidth = JsonUtils.optInt(0, "item_seen_border_width", json)
                    val itemLiveLabelPosition = JsonUtils.optString(json, "item_live_label_position", null)
                    val itemLiveLabel = JsonUtils.optString(json, "item_live_label", null)
                    val itemLiveBackground = JsonUtils.optString(json, "item_live_background", null)
                    val itemLiveColor = JsonUtils.optString(json, "item_live_color", null)
                    val itemLiveLabelSize = JsonUtils.optInt(0, "item_live_label_size", json)
                    val itemLiveBorderWidth = JsonUtils.optInt(0, "item_live_border_width", json)
                    val itemLiveBorderColor = JsonUtils.optString(json, "item_live_border_color", null)
                    val itemNewLabelShow = JsonUtils.optBoolean(json, "item_new_label_show", false)
                    val itemNewLabel = JsonUtils.optString(json, "item_new_label", null)
                    val itemNewBackground = JsonUtils.optString(json, "item_new_background", null)
                    val itemNewColor = JsonUtils.optString(json, "item_new_color", null)
                    val itemNewLabelSize = JsonUtils.optInt(0, "item_new_label_size", json)
                    val borderRadius = JsonUtils.optInt(0, "border_radius", json)
                    val borderWidth = JsonUtils.optInt(0, "border_width", json)
                    val borderColor = JsonUtils.optString(json, "border_color", null)
                    val titleColor = JsonUtils.optString(json, "title_color", null)
                    val titleFont = FontStyle.FontStyleParser.fromJson(titleFontJson)
                    val titleSize = JsonUtils.optInt(0, "title_size", json)
                    val headerAlign = JsonUtils.optString(json, "header_align", null)
                    val headerBorderSize = JsonUtils.optInt(0, "header_border_size", json)
                    val headerBorderColor = JsonUtils.optString(json, "header_border_color", null)
                    val itemsGap = JsonUtils.optInt(0, "items_gap", json)
                    val verticalSpacing = JsonUtils.optInt(0, "vertical_spacing", json)
                    val horizontalSpacing = JsonUtils.optInt(0, "horizontal_spacing", json)
                    val modalBackground = JsonUtils.optString(json, "modal_background", null)
                    val modalBtnWidth = JsonUtils.optInt(0, "modal_btn_width", json)
                    val modalBtnHeight = JsonUtils.optInt(0, "modal_btn_height", json)
                    val modalBtnBackground = JsonUtils.optString(json, "modal_btn_background", null)
                    val modalBtnFill = JsonUtils.optString(json, "modal_btn_fill", null)
                    val itemLiveLabelFont = FontStyle.FontStyleParser.fromJson(itemLiveLabelFontJson)
                    val itemNewLabelFont = FontStyle.FontStyleParser.fromJson(itemNewLabelFontJson)

                    // WidgetConfiguration takes its fifty values by position, in an order that
                    // differs from the reads above. For example, itemLiveLabelPosition comes after
                    // itemLiveBorderColor and titleFont after titleSize. Every value read is
                    // passed exactly once, so a new key needs both a read and an argument at the
                    // matching constructor position.
                    configuration = WidgetConfiguration(
                        background, itemImgHeight, itemImgWidth, itemRadius, itemRadiusUnit,
                        itemFontFamily, itemFontSize, itemColor, itemTextAlign, itemTitleShow,
                        itemBorderWidth, itemBorderColor, itemBorderPadding, itemOverlayColor,
                        itemOverlayOpacity, itemMarkAsSeen, itemSeenOpacity, itemSeenBorderColor,
                        itemSeenBorderWidth, itemLiveLabel, itemLiveBackground, itemLiveColor,
                        itemLiveLabelSize, itemLiveBorderWidth, itemLiveBorderColor, itemLiveLabelPosition,
                        itemNewLabelShow, itemNewLabel, itemNewBackground, itemNewColor, itemNewLabelSize,
                        borderRadius, borderWidth, borderColor, titleColor, titleSize,
                        titleFont, verticalSpacing, horizontalSpacing, headerBorderSize,
                        headerBorderColor, headerAlign, itemsGap, modalBackground, modalBtnWidth,
                        modalBtnHeight, modalBtnBackground, modalBtnFill, itemLiveLabelFont,
                        itemNewLabelFont
                    )
                }

                // Null when the argument was null; otherwise the newly built configuration.
                return configuration
            }
            // Modes 1 and up were kotlin-reflect lambdas merged in by R8; kotlin-reflect runs its
            // own.
            else -> return null
        }
    }
}

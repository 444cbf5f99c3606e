/*
 * Maps a widget the stories service sent onto the entities that store it. toWidgetEntity gives the
 * widget row, toConfigurationEntity gives the row of its look keyed by the widgetId passed in, and
 * toFontEntities gives its font rows. Most fields are copied as they are. additionalProps is
 * stored as the text of a JSONArray built from the list, and four alignment and position fields
 * are turned into types through each type's fromValue. The font rows are read from the widget's
 * own configuration, so they can be built without calling toConfigurationEntity first.
 */
package mapping

import app.layout.TextAlign2
import app.stories.Widget
import app.stories.WidgetConfiguration
import app.story.ConfigurationEntity
import app.story.FontEntity
import app.story.WidgetEntity
import app.widget.HeaderAlign
import app.widget.ItemBackgroundType
import app.widget.LabelPosition
import org.json.JSONArray

/**
 * The stored row of a widget the stories service sent; tags and contentType are filled in by the
 * loader, which keys the rows by them.
 */
@Suppress("UNCHECKED_CAST")
fun Widget.toWidgetEntity(): WidgetEntity = WidgetEntity(
    id = id,
    accountId = accountId,
    arrowStyle = arrowStyle,
    autoplay = autoplay,
    autoplayDelay = autoplayDelay,
    backgroundColor = backgroundColor,
    itemEffect = itemEffect,
    name = name,
    openLinksInModal = openLinksInModal,
    openLinksInModalDesktop = openLinksInModalDesktop,
    planName = planName,
    published = published,
    showTitle = showTitle,
    skipBookend = skipBookend,
    tags = "",
    contentType = "",
    defaultDirection = defaultDirection,
    type = type,
    experienceType = experienceType,
    widgetTitle = widgetTitle,
    updatedAt = updatedAt,
    additionalProps = JSONArray(additionalProps).toString(),
    altCdnUrls = altCdnUrls,
    gridColumnsCount = gridColumnsCount,
    additionalPropsMobile = additionalPropsMobile as List<String>?,
)

/**
 * The stored look of a widget; its title, title visibility and text position come from the
 * widget itself.
 */
fun WidgetConfiguration.toConfigurationEntity(widgetId: Long, widget: Widget): ConfigurationEntity = ConfigurationEntity(
    widgetId = widgetId,
    background = background,
    itemImgHeight = itemImgHeight,
    itemImgWidth = itemImgWidth,
    itemRadius = itemRadius,
    itemRadiusUnit = itemRadiusUnit,
    itemFontSize = itemFontSize,
    itemColor = itemColor,
    itemTextAlign = ItemBackgroundType.fromValue(itemTextAlign),
    itemTitleShow = itemTitleShow,
    itemBorderWidth = itemBorderWidth,
    itemBorderColor = itemBorderColor,
    itemBorderPadding = itemBorderPadding,
    itemOverlayColor = itemOverlayColor,
    itemOverlayOpacity = itemOverlayOpacity,
    itemSeenOpacity = itemSeenOpacity,
    itemSeenBorderColor = itemSeenBorderColor,
    itemSeenBorderWidth = itemSeenBorderWidth,
    itemMarkAsSeen = itemMarkAsSeen,
    itemLiveLabel = itemLiveLabel,
    itemLiveBackground = itemLiveBackground,
    itemLiveColor = itemLiveColor,
    itemLiveLabelSize = itemLiveLabelSize,
    itemLiveBorderWidth = itemLiveBorderWidth,
    itemLiveBorderColor = itemLiveBorderColor,
    itemLiveLabelPosition = LabelPosition.fromValue(itemLiveLabelPosition),
    itemNewLabelShow = itemNewLabelShow,
    itemNewLabel = itemNewLabel,
    itemNewBackground = itemNewBackground,
    itemNewColor = itemNewColor,
    itemNewLabelPosition = null,
    itemNewLabelSize = itemNewLabelSize,
    borderRadius = borderRadius,
    borderWidth = borderWidth,
    borderColor = borderColor,
    title = widget.widgetTitle,
    showTitle = widget.showTitle,
    titleSize = titleSize,
    titleColor = titleColor,
    storyTextPosition = HeaderAlign.fromValue(widget.textPosition),
    verticalSpacing = verticalSpacing,
    horizontalSpacing = horizontalSpacing,
    itemsGap = itemsGap,
    headerBorderSize = headerBorderSize,
    headerBorderColor = headerBorderColor,
    headerAlign = TextAlign2.fromValue(headerAlign),
    modalBackground = modalBackground,
    modalBtnWidth = modalBtnWidth,
    modalBtnHeight = modalBtnHeight,
    modalBtnBackground = modalBtnBackground,
    modalBtnFill = modalBtnFill,
)

/**
 * The widget's fonts, one row per configuration property that names a font.
 */
fun Widget.toFontEntities(): List<FontEntity> {
    // A widget without a configuration has no font rows, so an empty list is returned instead of
    // failing on the null.
    val configuration = configuration ?: return emptyList()
    // listOfNotNull drops each font property that is null, so the list holds between zero and four
    // rows. Each row carries the widget's id, a fixed key naming the property, and the font's
    // type, family and id. For example, a widget with only titleFont set gives one row keyed
    // "title_font".
    return listOfNotNull(
        configuration.itemFontFamily?.let { FontEntity(id, "item_font_family", it.type, it.family, it.fontId) },
        configuration.titleFont?.let { FontEntity(id, "title_font", it.type, it.family, it.fontId) },
        configuration.itemLiveLabelFont?.let { FontEntity(id, "item_live_label_font", it.type, it.family, it.fontId) },
        configuration.itemNewLabelFont?.let { FontEntity(id, "item_new_label_font", it.type, it.family, it.fontId) },
    )
}

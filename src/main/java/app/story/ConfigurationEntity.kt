/*
 * Room entity that stores one row of display settings per widget in the configurations table. Its
 * columns cover item thumbnails, the seen, live and new labels, borders, the header title and the
 * modal button. Text and colour values are nullable Strings, so a row may leave them unset. Sizes,
 * widths, spacings and opacities are non-null Ints and must always have a value.
 */
package app.story

import app.widget.HeaderAlign
import app.widget.ItemBackgroundType
import app.widget.LabelPosition
import app.layout.TextAlign2
import androidx.room.Entity

/**
 * widgetId is the sole primary key, so each widget has at most one configuration row. The
 * enum-typed columns itemTextAlign, itemLiveLabelPosition, itemNewLabelPosition, storyTextPosition
 * and headerAlign are nullable and may be absent.
 */
@Entity(tableName = "configurations", primaryKeys = ["widgetId"])
data class ConfigurationEntity(
    val widgetId: Long,
    val background: String?,
    val itemImgHeight: Int,
    val itemImgWidth: Int,
    val itemRadius: Int,
    val itemRadiusUnit: String?,
    val itemFontSize: Int,
    val itemColor: String?,
    val itemTextAlign: ItemBackgroundType?,
    val itemTitleShow: Boolean,
    val itemBorderWidth: Int,
    val itemBorderColor: String?,
    val itemBorderPadding: Int,
    val itemOverlayColor: String?,
    val itemOverlayOpacity: Int,
    val itemSeenOpacity: Int,
    val itemSeenBorderColor: String?,
    val itemSeenBorderWidth: Int,
    val itemMarkAsSeen: Boolean,
    val itemLiveLabel: String?,
    val itemLiveBackground: String?,
    val itemLiveColor: String?,
    val itemLiveLabelSize: Int,
    val itemLiveBorderWidth: Int,
    val itemLiveBorderColor: String?,
    val itemLiveLabelPosition: LabelPosition?,
    val itemNewLabelShow: Boolean,
    val itemNewLabel: String?,
    val itemNewBackground: String?,
    val itemNewColor: String?,
    val itemNewLabelPosition: LabelPosition?,
    val itemNewLabelSize: Int,
    val borderRadius: Int,
    val borderWidth: Int,
    val borderColor: String?,
    val title: String?,
    val showTitle: Boolean,
    val titleSize: Int,
    val titleColor: String?,
    val storyTextPosition: HeaderAlign?,
    val verticalSpacing: Int,
    val horizontalSpacing: Int,
    val itemsGap: Int,
    val headerBorderSize: Int,
    val headerBorderColor: String?,
    val headerAlign: TextAlign2?,
    val modalBackground: String?,
    val modalBtnWidth: Int,
    val modalBtnHeight: Int,
    val modalBtnBackground: String?,
    val modalBtnFill: String?
)

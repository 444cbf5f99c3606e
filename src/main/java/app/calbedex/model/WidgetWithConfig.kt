/*
 * Room relation that loads a widget row together with its configuration, its optional ads config
 * and its font rows, each matched by widgetId against the widget's id column.
 */
package app.calbedex.model

import androidx.room.Embedded
import androidx.room.Relation
import app.story.AdsConfigEntity
import app.story.ConfigurationEntity
import app.story.FontEntity
import app.story.WidgetEntity

data class WidgetWithConfig(
    @Embedded
    val widget: WidgetEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "widgetId"
    )
    val configuration: ConfigurationEntity,

    @Relation(
        parentColumn = "id",
        entityColumn = "widgetId"
    )
    val adsConfig: AdsConfigEntity?,

    @Relation(
        parentColumn = "id",
        entityColumn = "widgetId"
    )
    val fonts: ArrayList<FontEntity>
)

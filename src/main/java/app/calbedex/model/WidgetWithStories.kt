/*
 * Extends WidgetWithConfig with the stories whose widgetId matches the widget's id, plus an
 * optional base template.
 */
package app.calbedex.model

import androidx.room.Embedded
import androidx.room.Relation
import app.story.WidgetBaseTemplateEntity

data class WidgetWithStories(
    @Embedded
    val widgetWithConfig: WidgetWithConfig,

    @Relation(
        parentColumn = "id",
        entityColumn = "widgetId"
    )
    val stories: ArrayList<StoryWithSeen>,
    val widgetBaseTemplate: WidgetBaseTemplateEntity?
)

/*
 * Holds one widget row for Room; its date, map, list, WidgetType and ExperienceType fields need
 * Room type converters to be stored.
 */
package app.story

import app.widget.ExperienceType
import app.widget.WidgetType

import androidx.room.Entity

import java.util.Date

/**
 * Because tags and contentType join id in the key, one widget id can have several rows. Both are
 * vars, so changing either changes which row an update or delete matches.
 */
@Entity(tableName = "widgets", primaryKeys = ["id", "tags", "contentType"])
data class WidgetEntity(
    val id: Long,
    val accountId: String?,
    val arrowStyle: String?,
    val autoplay: Boolean,
    val autoplayDelay: Int,
    val backgroundColor: String?,
    val itemEffect: String?,
    val name: String,
    val openLinksInModal: Boolean,
    val openLinksInModalDesktop: Boolean,
    val planName: String?,
    val published: Boolean,
    val showTitle: Boolean,
    val skipBookend: Boolean,
    var tags: String,
    var contentType: String,
    val defaultDirection: String?,
    val type: WidgetType?,
    val experienceType: ExperienceType?,
    val widgetTitle: String?,
    val updatedAt: Date?,
    val additionalProps: String?,
    val altCdnUrls: Map<String, String>?,
    val gridColumnsCount: Int?,
    val additionalPropsMobile: List<String>?
)

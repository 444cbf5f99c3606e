/*
 * Holds one story row for Room; its list, date and StoryType fields need Room type converters to
 * be stored.
 */
package app.story

import app.widget.StoryType

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

import java.util.Date

/**
 * One story id can repeat across widgets, tag strings and content types, since all four form the
 * key.
 */
@Entity(tableName = "stories", primaryKeys = ["id", "widgetId", "internalTags", "contentType"], indices = [Index("publishedAt")])
data class StoryEntity(
    val id: Long,
    val widgetId: Long,
    val internalTags: String,
    val tags: List<String>,
    val contentType: String,
    val handle: String?,
    val name: String?,
    val url: String?,
    val live: Boolean?,
    val originalPoster: String?,
    val resizedPoster: String?,
    val thumbnail: String?,
    val posterPortrait: String?,
    val posterLandscape: String?,
    val posterSquare: String?,
    val content: String?,
    val deeplink: String?,
    val published: Boolean?,
    val publishedAt: Date?,
    val updatedAt: Date?,
    val storyType: StoryType?,
    val position: Int?,
    val totalDuration: Double?
) {
    /**
     * Not a column and outside equals, so each loaded row starts with this list empty.
     */
    @Ignore
    val ignoredItems: ArrayList<Any> = ArrayList()
}

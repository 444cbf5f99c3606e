/*
 * Replaces the stored stories for one widget, tag string and content type inside a single
 * transaction. Existing rows that do not appear in the new list are deleted first. Then every new
 * item is inserted, and any row that clashes on a key is replaced.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.model.ConfigKind
import app.story.StoryEntity

@Dao
internal abstract class BaseStoryDao {
  @Transaction
  suspend fun replaceStories(
    widgetId: Long,
    items: List<StoryEntity>,
    tags: String,
    type: ConfigKind,
  ) {
    val existing = getStories(widgetId, tags, type.value)
    // Membership uses StoryEntity equality, so a stored row is deleted unless an equal entity is
    // present in items.
    val deleteIds = existing.filter { !(it in items) }.map { it.id } as ArrayList<Long>
    deleteStories(deleteIds)
    insertStories(items)
  }

  @Query(value = "SELECT * FROM stories WHERE widgetId=:widgetId AND internalTags=:tags AND contentType=:contentType")
  internal abstract suspend fun getStories(
    widgetId: Long,
    tags: String,
    contentType: String,
  ): List<StoryEntity>

  @Query(value = "DELETE FROM stories WHERE stories.id IN (:ids)")
  internal abstract suspend fun deleteStories(ids: ArrayList<Long>)

  @Insert(onConflict = OnConflictStrategy.REPLACE, entity = StoryEntity::class)
  internal abstract suspend fun insertStories(stories: List<StoryEntity>)
}

package cz.welnorex.portmonka.data.news

import androidx.room.Dao
import androidx.room.Query
import org.threeten.bp.ZonedDateTime

@Dao
abstract class NewsDao {
    /**
     * Clears news for every user, not just the current one.
     */
    @Query("DELETE FROM ${NewsEntity.TABLE_NAME}")
    abstract fun deleteAll()

    /**
     * The session user's row of this news item gets its opening time.
     */
    @Query("UPDATE ${NewsEntity.TABLE_NAME} SET openedAt = :openedAt WHERE id = :newsId AND userId = (SELECT userId FROM session_entity LIMIT 1)")
    abstract fun updateOpenedAt(newsId: Long, openedAt: ZonedDateTime)

    /**
     * The session user's news, newest first.
     */
    @Query("SELECT * FROM ${NewsEntity.TABLE_NAME} WHERE userId = (SELECT userId FROM session_entity LIMIT 1) ORDER BY publishedAt DESC")
    abstract fun getAll(): List<NewsEntity>
}

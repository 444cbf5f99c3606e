package cz.welnorex.portmonka.data.news

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class NewsDao {
    /**
     * Clears news for every user, not just the current one.
     */
    @Query("DELETE FROM ${NewsEntity.TABLE_NAME}")
    abstract fun deleteAll()
}

/*
 * Room access to unauthorized_event_entity. It can observe the first row as a Flow that yields
 * null when the table is empty, insert a row that replaces any row with the same id, or delete all
 * rows.
 */
package events

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class UnauthorizedEventDao {

    @Query("SELECT * FROM ${UnauthorizedEvent.TABLE_NAME} LIMIT 1")
    abstract fun observeUnauthorizedEvent(): Flow<UnauthorizedEvent?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertUnauthorizedEvent(event: UnauthorizedEvent)

    @Query("DELETE FROM ${UnauthorizedEvent.TABLE_NAME}")
    abstract fun deleteEvents()
}

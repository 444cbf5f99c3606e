/*
 * Room entity for refresh_profile_event_entity whose only column, the id primary key, defaults to
 * 1.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RefreshProfileEvent.TABLE_NAME)
class RefreshProfileEvent{
    @PrimaryKey
    var id: Long = 1L
    get() {
        return field
    }
    set(value){ field = value }


    companion object {
        const val TABLE_NAME = "refresh_profile_event_entity"
    }
}

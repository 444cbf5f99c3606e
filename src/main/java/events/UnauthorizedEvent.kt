/*
 * Room entity for unauthorized_event_entity, read and written by UnauthorizedEventDao; its only
 * column is id, defaulting to 1.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = UnauthorizedEvent.TABLE_NAME)
class UnauthorizedEvent{
    @PrimaryKey
    var id: Long = 1L
        get() {
            return field
        }
    set(value){ field = value }


    companion object {
        const val TABLE_NAME = "unauthorized_event_entity"
    }
}

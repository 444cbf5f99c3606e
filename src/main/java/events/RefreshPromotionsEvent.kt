/*
 * Room entity for refresh_promotions_event_entity; a row holds just the id primary key, which
 * defaults to 1.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RefreshPromotionsEvent.TABLE_NAME)
internal class RefreshPromotionsEvent{
    @PrimaryKey
    var id: Long = 1L
    get() {
        return field
    }
    set(value){ field = value }


    companion object {
        const val TABLE_NAME = "refresh_promotions_event_entity"
    }
}

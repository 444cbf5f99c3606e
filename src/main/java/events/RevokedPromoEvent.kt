/*
 * Room table revoked_promo_event holding only an id primary key, which is 1 unless set otherwise.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "revoked_promo_event")
internal class RevokedPromoEvent{
    @PrimaryKey
    var id: Long = 1L
    get() {
        return field
    }
    set(value){ field = value }

    companion object {
        const val TABLE_NAME = "revoked_promo_event"
    }
}

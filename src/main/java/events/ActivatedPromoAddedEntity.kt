/*
 * Room table activated_promo_added with a single id primary key that defaults to 1.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "activated_promo_added")
internal class ActivatedPromoAddedEntity {
    @PrimaryKey
    var id: Long = 1L

    companion object {
        const val TABLE_NAME = "activated_promo_added"
    }
}

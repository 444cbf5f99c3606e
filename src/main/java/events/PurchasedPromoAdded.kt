/*
 * Room table purchased_promo_added, storing a deep link string alongside an id key that defaults
 * to 1.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchased_promo_added")
internal class PurchasedPromoAdded(
    val deepLink: String,
) {
    @PrimaryKey
    var id: Long = 1L

    companion object {
        const val TABLE_NAME = "purchased_promo_added"
    }
}

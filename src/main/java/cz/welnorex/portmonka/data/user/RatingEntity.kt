/*
 * Room table row that records when a rating record was created and whether its dialog was invoked.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

@Keep
@Entity(tableName = RatingEntity.TABLE_NAME)
class RatingEntity(
    var createdAt: ZonedDateTime = ZonedDateTime.now(),
    var dialogInvoked: Boolean = false
) {
    /**
     * Every instance defaults to id 1, so instances share one key.
     */
    @PrimaryKey
    var id: Long = 1

    companion object {
        const val TABLE_NAME = "rating_entity"
    }
}

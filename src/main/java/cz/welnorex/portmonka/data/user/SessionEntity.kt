/*
 * Room table row that links a session to a user; deleting the user row removes this row through
 * the cascading foreign key.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = SessionEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE
        ),
    ]
)
class SessionEntity(
    val userId: Long
) {
    /**
     * The id defaults to 1 for every instance, so all sessions share one primary key unless it is
     * set.
     */
    @PrimaryKey
    var id: Long = 1
    companion object {
        const val TABLE_NAME = "session_entity"
    }
}

/*
 * Room row holding a pulled flag for one user, keyed by that user's id so a user has at most one
 * row. It is removed together with its UserEntity by cascade.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "sync_anonymous_entity",
        foreignKeys = [ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE)])
@Keep
data class SyncWithAnonymousEntity(@PrimaryKey val userId: Long, var pulled: Boolean = false) {

    companion object {

        const val TABLE_NAME = "sync_anonymous_entity"
    }
}

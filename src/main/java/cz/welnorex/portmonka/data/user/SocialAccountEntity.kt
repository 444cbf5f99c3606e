/*
 * Room row that links a user profile to one account at a social network, identified by provider
 * and providerId. Each row points at its UserProfileEntity through profileEntityId, so deleting
 * the profile also deletes its social accounts by cascade.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import org.threeten.bp.ZonedDateTime

@Entity(tableName = "social_account_entity",
        foreignKeys = [ForeignKey(
            entity = UserProfileEntity::class,
            parentColumns = ["id"],
            childColumns = ["profileEntityId"],
            onDelete = ForeignKey.CASCADE)])
@Keep
class SocialAccountEntity(val profileEntityId: Long,
                          val provider: SocialNetwork,
                          val providerId: String,
                          val createdAt: ZonedDateTime) {

    /**
     * Left at 0 before insert so Room generates a new key.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0L

    companion object {

        const val TABLE_NAME = "social_account_entity"
    }
}

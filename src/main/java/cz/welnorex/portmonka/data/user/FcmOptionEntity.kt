/*
 * Room table storing an on/off state for each FcmOption of a user profile.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import cz.welnorex.portmonka.net.model.profile.FcmOption

/**
 * The composite key allows only one row per profile and option, and the cascade deletes these rows
 * when their UserProfileEntity row is deleted.
 */
@Keep
@Entity(tableName = FcmOptionEntity.TABLE_NAME,
        primaryKeys = ["userProfileId", "option"],
        foreignKeys = [(ForeignKey(entity = UserProfileEntity::class,
                parentColumns = ["id"],
                childColumns = ["userProfileId"],
                onDelete = ForeignKey.CASCADE))])
class FcmOptionEntity(val userProfileId: Long,
                      val option: FcmOption,
                      var state: Boolean) {

    companion object {
        const val TABLE_NAME = "fcm_option_entity"
    }
}

/*
 * Room entity that records that a user has seen a promotion in a given country. Rows cascade away
 * with their user.
 */
package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import cz.welnorex.portmonka.data.user.UserEntity

/**
 * The composite key allows one row per user, promo and country, so seeing the same promo in two
 * countries gives two rows.
 */
@Keep
@Entity(
    tableName = UserSeenPromoEntity.TABLE_NAME,
    primaryKeys = [
        "userId",
        "promoId",
        "countryId",
    ],
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
)
data class UserSeenPromoEntity(
    val userId: Long,
    val promoId: Long,
    val countryId: Long,
) {
    companion object {
        const val TABLE_NAME = "user_seen_promo_entity"
    }
}

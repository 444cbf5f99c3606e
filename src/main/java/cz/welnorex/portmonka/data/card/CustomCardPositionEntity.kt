/*
 * Defines a Room table that stores the order position a user has chosen for a card.
 */
package cz.welnorex.portmonka.data.card

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import cz.welnorex.portmonka.data.user.UserEntity

/**
 * The composite key allows exactly one position row per user and card pair, and deleting the
 * referenced user or card row also deletes its positions through the cascading foreign keys.
 */
@Keep
@Entity(
    tableName = CustomCardPositionEntity.TABLE_NAME,
    primaryKeys = ["userId", "cardId"],
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = LoyaltyCardEntity::class,
            parentColumns = ["id"],
            childColumns = ["cardId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class CustomCardPositionEntity(
    val userId: Long,
    val cardId: Long,
    val position: Int
) {
    companion object {
        const val TABLE_NAME = "custom_card_position_entity"
    }
}

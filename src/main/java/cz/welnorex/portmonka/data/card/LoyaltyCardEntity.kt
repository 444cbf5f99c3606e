/*
 * Stores one loyalty card row per user in Room and builds it from the network LoyaltyCard model.
 * The foreign key to UserEntity uses cascade delete, so removing a user row also removes all of
 * that user's cards. Through DiffItem, each entity is compared against a freshly fetched card to
 * decide whether the stored row is out of date.
 */
package cz.welnorex.portmonka.data.card

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.net.model.card.LoyaltyCard
import diff.DiffItem
import org.threeten.bp.ZonedDateTime
import java.util.UUID

/**
 * Keep stops the shrinker from removing or renaming this class.
 */
@Keep
@Entity(
    tableName = LoyaltyCardEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class LoyaltyCardEntity(
    @PrimaryKey
    override val id: Long,
    val uuid: UUID,
    val userId: Long,
    val loyaltyProgramId: Long?,
    var name: String,
    var description: String?,
    var number: String,
    var code: String,
    var codeType: BarCodeType,
    var logoFront: String?,
    var logoBack: String?,
    var logoCover: String?,
    var counter: Int?,
    val createdAt: ZonedDateTime?,
    var updatedAt: ZonedDateTime?,
    val color: String?,
    val iconColor: String?,
    val iconCode: String?,
    var usedCount: Int,
    @ColumnInfo(defaultValue = "1") var nameEnabled: Boolean
) : DiffItem<LoyaltyCard> {

    companion object {
        /**
         * Shared with the Entity annotation above, so the table name and any query text built from
         * it stay in step.
         */
        const val TABLE_NAME = "loyalty_card_entity"
    }

    /**
     * The owning user id comes from the caller, not from the card, and the API's code type key is
     * mapped to BarCodeType through fromApiKey.
     */
    constructor(loyaltyCard: LoyaltyCard, userId: Long) : this(
        id = loyaltyCard.id,
        uuid = loyaltyCard.uuid,
        userId = userId,
        loyaltyProgramId = loyaltyCard.loyaltyProgramId,
        name = loyaltyCard.name,
        description = loyaltyCard.description,
        number = loyaltyCard.number,
        code = loyaltyCard.code,
        codeType = fromApiKey(loyaltyCard.codeType),
        logoFront = loyaltyCard.logoFront,
        logoBack = loyaltyCard.logoBack,
        logoCover = loyaltyCard.logoCover,
        counter = loyaltyCard.counter,
        createdAt = loyaltyCard.createdAt,
        updatedAt = loyaltyCard.updatedAt,
        color = loyaltyCard.color,
        iconColor = loyaltyCard.iconColor,
        iconCode = loyaltyCard.iconCode,
        usedCount = loyaltyCard.usedCount,
        nameEnabled = loyaltyCard.nameEnabled
    )

    // Carries the local use count over to the remote card, then compares by update time only.
    override fun isIdentical(other: LoyaltyCard): Boolean {
        // This write happens before the comparison, so the remote card gets the local count even
        // when the cards differ.
        other.usedCount = usedCount
        // ZonedDateTime equality also compares the zone, so the same instant in two zones counts
        // as different.
        return other.updatedAt == updatedAt
    }
}

/*
 * Room entity for a promotion a user holds. It combines the network `UserPromotion` with an
 * embedded `PromotionEntity` and an optional embedded `OrderEntity`. Rows belong to a user through
 * `userId`, and deleting that user row deletes them by cascade. Through `DiffItem` it can be
 * compared with fresh network data to decide whether the stored row needs updating.
 */
package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.net.model.promotion.Promotion
import cz.welnorex.portmonka.net.model.promotion.UserPromotion
import diff.DiffItem
import org.threeten.bp.ZonedDateTime

/**
 * The prefixes keep the columns of the two embedded objects apart in one table, for example
 * `order_orderId` and `promotion_` columns.
 */
@Keep
@Entity(
    tableName = UserPromotionEntity.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
)
class UserPromotionEntity(
    @PrimaryKey override val id: Long,
    val userId: Long,

    val code: String?,
    val description: String?,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime?,
    val resolvedAt: ZonedDateTime?,
    val expiresAt: ZonedDateTime?,
    @Embedded(prefix = "order_") val order: OrderEntity?,
    @Embedded(prefix = "promotion_") val promotion: PromotionEntity,
    val codeType: String?,
) : DiffItem<UserPromotion> {

    /**
     * True only when an order is embedded and carries an orderId; a promotion with no order gives
     * false.
     */
    fun isObtainedThroughPayGateWay(): Boolean {
        return order?.orderId != null
    }

    companion object {
        const val TABLE_NAME = "user_promotion_entity"
    }

    /**
     * Compares only `updatedAt` and `code`. A changed description or expiry with the same
     * `updatedAt` and `code` still counts as identical.
     */
    override fun isIdentical(other: UserPromotion): Boolean {
        return updatedAt == other.updatedAt && code == other.code
    }

    /**
     * Builds the embedded promotion from the network `Promotion`, using the user's current country
     * id.
     */
    constructor(
        userPromotion: UserPromotion,
        promotion: Promotion,
        userId: Long,
        currentUserCountry: Long
    ) : this(
        id = userPromotion.id,
        userId = userId,
        code = userPromotion.code,
        description = userPromotion.description,
        createdAt = userPromotion.createdAt,
        updatedAt = userPromotion.updatedAt,
        resolvedAt = userPromotion.resolvedAt,
        expiresAt = userPromotion.expiresAt,
        order = OrderEntity.fromOrder(userPromotion.order),
        promotion = PromotionEntity(promotion, currentUserCountry),
        codeType = userPromotion.codeType,
    )

    /**
     * Reuses an already built `PromotionEntity`, for example one shared by several user
     * promotions, instead of converting the promotion again.
     */
    constructor(
        userPromotion: UserPromotion,
        promotionEntity: PromotionEntity,
        userId: Long
    ) : this(
        id = userPromotion.id,
        userId = userId,
        code = userPromotion.code,
        description = userPromotion.description,
        createdAt = userPromotion.createdAt,
        updatedAt = userPromotion.updatedAt,
        resolvedAt = userPromotion.resolvedAt,
        expiresAt = userPromotion.expiresAt,
        order = OrderEntity.fromOrder(userPromotion.order),
        promotion = promotionEntity,
        codeType = userPromotion.codeType,
    )
}

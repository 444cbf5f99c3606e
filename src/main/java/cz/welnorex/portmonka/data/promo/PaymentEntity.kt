package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

/**
 * When embedded in OrderEntity, its columns carry the "payment_" prefix and only OrderEntity.id
 * acts as the key. initiatedAt and expiresAt are kept as plain strings, unlike the ZonedDateTime
 * fields.
 */
@Entity
@Keep
data class PaymentEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "state")
    val state: String,
    @ColumnInfo(name = "transaction_id")
    val transactionId: String? = null,
    @ColumnInfo(name = "payment_type_id")
    val paymentTypeId: Int? = null,
    @Embedded(prefix = "type_")
    val paymentType: PaymentTypeEntity? = null,
    @ColumnInfo(name = "created_at")
    val createdAt: ZonedDateTime,
    @ColumnInfo(name = "updated_at")
    val updatedAt: ZonedDateTime,
    @ColumnInfo(name = "initiated_at")
    val initiatedAt: String? = null,
    @ColumnInfo(name = "expires_at")
    val expiresAt: String? = null
) {
    companion object
}

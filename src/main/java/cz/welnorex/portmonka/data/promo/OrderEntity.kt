/*
 * Stores an order as a single Room row: price, shopper and the optional payment are flattened into
 * the same table through prefixed embedded columns. fromOrder builds this row from a network
 * Order. Nested prefixes add up, so the payment type's "id" column is stored as payment_type_id,
 * and the payment's own payment_type_id is stored as payment_payment_type_id.
 */
package cz.welnorex.portmonka.data.promo

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.welnorex.portmonka.net.model.promotion.Order
import cz.welnorex.portmonka.net.model.promotion.OrderState
import org.threeten.bp.ZonedDateTime

@Entity
@Keep
data class OrderEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "state")
    val state: OrderState,
    @ColumnInfo(name = "subject")
    val subject: String,
    @ColumnInfo(name = "vat")
    val vat: String? = null,
    @Embedded(prefix = "price_")
    val price: PriceEntity,
    @Embedded(prefix = "shopper_")
    val shopper: ShopperEntity,
    @Embedded(prefix = "payment_")
    val payment: PaymentEntity? = null,
    @ColumnInfo(name = "created_at")
    val createdAt: ZonedDateTime,
    @ColumnInfo(name = "updated_at")
    val updatedAt: ZonedDateTime,
    @ColumnInfo(name = "payed_at")
    val payedAt: ZonedDateTime? = null,
    @ColumnInfo(name = "order_id")
    val orderId: Long? = null
) {
    companion object {
        /**
         * Returns null for a null order. Otherwise it copies each nested model into its entity.
         * When payment is null, every payment_ column is written as null, and Room reads the
         * payment back as null.
         */
        fun fromOrder(order: Order?): OrderEntity? =
            order?.let {
                // The arguments are positional and must follow the constructor order. Several
                // neighbouring fields share a type, such as the shopper strings or the two
                // timestamps, so reordering the parameters would swap values without a compile
                // error.
                OrderEntity(
                    it.id,
                    it.state,
                    it.subject,
                    it.vat,
                    order.price.let { price ->
                        PriceEntity(
                            price.amount,
                            price.currencyCode,
                            price.currencySign
                        )
                    },
                    order.shopper.let { shopper ->
                        ShopperEntity(
                            shopper.email,
                            shopper.name,
                            shopper.surname,
                            shopper.city,
                            shopper.address,
                            shopper.zip,
                            shopper.phone
                        )
                    },
                    order.payment?.let { payment ->
                        PaymentEntity(
                            payment.id, payment.state, payment.transactionId, payment.paymentTypeId, payment.paymentType?.let { paymentType ->
                                PaymentTypeEntity(
                                    paymentType.id,
                                    paymentType.shortcut,
                                    paymentType.name
                                )
                            },
                            payment.createdAt, payment.updatedAt, payment.initiatedAt, payment.expiresAt
                        )
                    },
                    it.createdAt,
                    it.updatedAt,
                    it.payedAt,
                    it.orderId
                )
            }
    }
}

package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.promotion.OrderState
import cz.welnorex.portmonka.net.model.promotion.OrderState.CANCELED
import cz.welnorex.portmonka.net.model.promotion.OrderState.NEW
import cz.welnorex.portmonka.net.model.promotion.OrderState.PAYED
import cz.welnorex.portmonka.net.model.promotion.OrderState.PENDING
import cz.welnorex.portmonka.net.model.promotion.OrderState.UNKNOWN
import y3.F_2
import y3.o_2

/**
 * Not symmetric: an unmatched or null string reads as null, but writing null gives UNKNOWN.id.
 */
object OrderStateAdapter {

    @o_2
    fun fromJson(json: String?): OrderState? {
        return when (json) {
            NEW.id -> {
                NEW
            }

            PENDING.id -> {
                PENDING
            }

            PAYED.id -> {
                PAYED
            }

            CANCELED.id -> {
                CANCELED
            }

            // UNKNOWN.id read back gives UNKNOWN, not null.
            UNKNOWN.id -> {
                UNKNOWN
            }

            else -> null
        }
    }

    @F_2
    fun toJson(value: OrderState?) = when (value) {
        NEW -> {
            NEW.id
        }

        PENDING -> {
            PENDING.id
        }

        PAYED -> {
            PAYED.id
        }

        CANCELED -> {
            CANCELED.id
        }

        else -> {
            UNKNOWN.id
        }
    }
}

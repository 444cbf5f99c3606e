/*
 * Converts OrderState to and from its id string through annotated methods that Moshi turns into an
 * adapter.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.promotion.OrderState
import cz.welnorex.portmonka.net.model.promotion.OrderState.CANCELED
import cz.welnorex.portmonka.net.model.promotion.OrderState.NEW
import cz.welnorex.portmonka.net.model.promotion.OrderState.PAYED
import cz.welnorex.portmonka.net.model.promotion.OrderState.PENDING
import cz.welnorex.portmonka.net.model.promotion.OrderState.UNKNOWN
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

object OrderStateAdapter {

    @FromJson
    fun fromJson(json: String?): OrderState? {
        // Unlike the enum adapters registered with nullSafe, an unrecognized string returns null
        // here, not UNKNOWN; only the literal UNKNOWN.id yields UNKNOWN.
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

            UNKNOWN.id -> {
                UNKNOWN
            }

            else -> null
        }
    }

    @ToJson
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

/*
 * Reads and writes Order. After the JSON object is read, it chooses between two ways of building
 * the Order. Four parameters, vat, payment, payedAt and orderId, are tracked in the bit mask
 * _mask0, and each one whose key appears clears its bit. If all four appeared, Order is built with
 * its normal constructor. Otherwise the Kotlin default-argument constructor is found by
 * reflection, cached in constructorRef and called with the mask, so absent parameters take their
 * declared defaults. The other seven fields are required, and a null or missing value fails on
 * either path.
 */
package cz.welnorex.portmonka.net.model.promotion

import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OrderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Order>() {
    /**
     * selectName returns the index in this list, and the when in fromJson relies on it. The
     * snake_case keys map to camelCase parameters, for example created_at to createdAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "subject", "vat",
            "price", "shopper", "payment", "created_at", "updated_at", "payed_at", "order_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val orderStateAdapter: JsonAdapter<OrderState> =
        moshi.adapter<OrderState>(OrderState::class.java, emptySet(), "state")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "subject")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "vat")

    /**
     * Price, Shopper and Payment are read by whatever adapters Moshi resolves for them, and their
     * exceptions propagate out of fromJson unchanged.
     */
    private val priceAdapter: JsonAdapter<Price> = moshi.adapter<Price>(Price::class.java, emptySet(),
            "price")

    private val shopperAdapter: JsonAdapter<Shopper> = moshi.adapter<Shopper>(Shopper::class.java,
            emptySet(), "shopper")

    private val nullablePaymentAdapter: JsonAdapter<Payment?> =
        moshi.adapter<Payment?>(Payment::class.java, emptySet(), "payment")

    /**
     * This non-null adapter serves created_at and updated_at, while payed_at uses the nullable
     * adapter below.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "payedAt")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "orderId")

    @Volatile
    private var constructorRef: Constructor<Order>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Order").append(')')
    }

    override fun fromJson(reader: JsonReader): Order {
        var id: Long? = null
        var state: OrderState? = null
        var subject: String? = null
        var vat: String? = null
        var price: Price? = null
        var shopper: Shopper? = null
        var payment: Payment? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var payedAt: ZonedDateTime? = null
        var orderId: Long? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The required fields throw immediately on an explicit JSON null. Their
                    // absence is only detected after the object closes.
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    state = orderStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                2 -> {
                    subject = stringAdapter.fromJson(reader)
                    if (subject == null) {
                        throw Util.unexpectedNull("subject", "subject", reader)
                    }
                }
                3 -> {
                    vat = nullableStringAdapter.fromJson(reader)
                    // -0x9 equals ~0x8, which clears bit 3, vat's position in the constructor
                    // parameter list. A JSON null also clears the bit, so an explicit null
                    // replaces any default with null.
                    _mask0 = _mask0 and -0x9
                }
                4 -> {
                    price = priceAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                5 -> {
                    shopper = shopperAdapter.fromJson(reader)
                    if (shopper == null) {
                        throw Util.unexpectedNull("shopper", "shopper", reader)
                    }
                }
                6 -> {
                    payment = nullablePaymentAdapter.fromJson(reader)
                    // -0x41 clears bit 6, the position of payment, the seventh parameter.
                    _mask0 = _mask0 and -0x41
                }
                7 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                8 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                    }
                }
                9 -> {
                    payedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    // -0x201 clears bit 9 for payedAt, the tenth parameter.
                    _mask0 = _mask0 and -0x201
                }
                10 -> {
                    orderId = nullableLongAdapter.fromJson(reader)
                    // -0x401 clears bit 10 for orderId, the last parameter.
                    _mask0 = _mask0 and -0x401
                }
            }
        }
        reader.endObject()
        // -1609 is -1 with bits 3, 6, 9 and 10 cleared: -1 - (8 + 64 + 512 + 1024). Equality means
        // all four tracked keys appeared, so no default is needed and reflection is skipped.
        if (_mask0 == -1609) {
            // Each required field that never appeared throws with both its Kotlin name and its
            // JSON name, for example createdAt and created_at.
            val _id = id ?: throw Util.missingProperty("id", "id", reader)
            val _state = state ?: throw Util.missingProperty("state", "state", reader)
            val _subject = subject ?: throw Util.missingProperty("subject", "subject", reader)
            val _price = price ?: throw Util.missingProperty("price", "price", reader)
            val _shopper = shopper ?: throw Util.missingProperty("shopper", "shopper", reader)
            val _createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
            val _updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)

            return Order(
                id = _id,
                state = _state,
                subject = _subject,
                vat = vat,
                price = _price,
                shopper = _shopper,
                payment = payment,
                createdAt = _createdAt,
                updatedAt = _updatedAt,
                payedAt = payedAt,
                orderId = orderId,
            )
        } else {
            // Missing values fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<Order> = this.constructorRef ?: Order::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, OrderState::class.java, String::class.java,
                    String::class.java, Price::class.java, Shopper::class.java, Payment::class.java,
                    ZonedDateTime::class.java, ZonedDateTime::class.java, ZonedDateTime::class.java,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is cached only after a successful lookup, so a failed
                // getDeclaredConstructor leaves constructorRef null and the next read tries again.
                this.constructorRef = it
            }
            // Arguments follow the declared parameter order, then the mask and a null marker. For
            // example, JSON with vat and payment but no payed_at or order_id leaves bits 9 and 10
            // set. The mask is then -1 - (8 + 64) = -73, so payedAt and orderId take their
            // defaults.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                subject ?: throw Util.missingProperty("subject", "subject", reader),
                vat,
                price ?: throw Util.missingProperty("price", "price", reader),
                shopper ?: throw Util.missingProperty("shopper", "shopper", reader),
                payment,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                payedAt,
                orderId,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in the order of options, including values that came from
        // defaults on read.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("state")
        orderStateAdapter.toJson(writer, value_.state)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("vat")
        nullableStringAdapter.toJson(writer, value_.vat)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("shopper")
        shopperAdapter.toJson(writer, value_.shopper)
        writer.name("payment")
        nullablePaymentAdapter.toJson(writer, value_.payment)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("payed_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.payedAt)
        writer.name("order_id")
        nullableLongAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }
}

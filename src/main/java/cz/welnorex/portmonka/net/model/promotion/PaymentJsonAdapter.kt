/*
 * Reads and writes Payment using the same two-path scheme as Order. id, state, createdAt and
 * updatedAt are required and throw on a null or missing value. Five optional parameters clear bits
 * in _mask0 when their keys appear. Only when all five appear is Payment built directly. Otherwise
 * a default-argument constructor, found by reflection and cached in constructorRef, is called with
 * the mask so the absent ones get their declared defaults. gateway_url is read but never tracked
 * in the mask.
 */
package cz.welnorex.portmonka.net.model.promotion

import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payment>() {
    /**
     * The position of each of these ten names is the selectName index that the when branches in
     * fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "transaction_id",
            "gateway_url", "payment_type_id", "payment_type", "created_at", "updated_at", "initiated_at",
            "expires_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "state")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "transactionId")

    /**
     * The boxed Int type lets payment_type_id be read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "paymentTypeId")

    private val nullablePaymentTypeAdapter: JsonAdapter<PaymentType?> =
        moshi.adapter<PaymentType?>(PaymentType::class.java, emptySet(), "paymentType")

    /**
     * This non-null adapter is used only for created_at and updated_at. initiated_at and
     * expires_at are read by the nullable string adapter and stay strings.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")

    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payment").append(')')
    }

    override fun fromJson(reader: JsonReader): Payment {
        var id: Long? = null
        var state: String? = null
        var transactionId: String? = null
        var gatewayUrl: String? = null
        var paymentTypeId: Int? = null
        var paymentType: PaymentType? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var initiatedAt: String? = null
        var expiresAt: String? = null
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
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                2 -> {
                    transactionId = nullableStringAdapter.fromJson(reader)
                    // -0x5 equals ~0x4, which clears bit 2, transactionId's position among the
                    // constructor parameters.
                    _mask0 = _mask0 and -0x5
                }
                // gatewayUrl clears no bit, so its presence or absence never changes which
                // construction path runs.
                3 -> gatewayUrl = nullableStringAdapter.fromJson(reader)
                4 -> {
                    paymentTypeId = nullableIntAdapter.fromJson(reader)
                    // -0x11 clears bit 4 for paymentTypeId.
                    _mask0 = _mask0 and -0x11
                }
                5 -> {
                    paymentType = nullablePaymentTypeAdapter.fromJson(reader)
                    // -0x21 clears bit 5 for paymentType.
                    _mask0 = _mask0 and -0x21
                }
                6 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                7 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                    }
                }
                8 -> {
                    initiatedAt = nullableStringAdapter.fromJson(reader)
                    // -0x101 clears bit 8 for initiatedAt.
                    _mask0 = _mask0 and -0x101
                }
                9 -> {
                    expiresAt = nullableStringAdapter.fromJson(reader)
                    // -0x201 clears bit 9 for expiresAt.
                    _mask0 = _mask0 and -0x201
                }
            }
        }
        reader.endObject()
        // -821 is -1 - (4 + 16 + 32 + 256 + 512), the mask once all five tracked keys have been
        // read.
        if (_mask0 == -821) {
            val _id = id ?: throw Util.missingProperty("id", "id", reader)
            val _state = state ?: throw Util.missingProperty("state", "state", reader)
            val _createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
            val _updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)

            return Payment(
                id = _id,
                state = _state,
                transactionId = transactionId,
                gatewayUrl = gatewayUrl,
                paymentTypeId = paymentTypeId,
                paymentType = paymentType,
                createdAt = _createdAt,
                updatedAt = _updatedAt,
                initiatedAt = initiatedAt,
                expiresAt = expiresAt,
            )
        } else {
            // Missing values fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<Payment> = this.constructorRef ?:
            Payment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType, PaymentType::class.java,
                        ZonedDateTime::class.java, ZonedDateTime::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The constructor is stored only after getDeclaredConstructor succeeds, so
                        // a failed lookup is retried on the next read.
                        this.constructorRef = it
                    }
            // For example, a payment holding the required keys plus transaction_id clears only bit
            // 2. The mask is then -5, so paymentTypeId, paymentType, initiatedAt and expiresAt
            // take their defaults.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                transactionId,
                gatewayUrl,
                paymentTypeId,
                paymentType,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                initiatedAt,
                expiresAt,
                _mask0,
                null
            )
        }
    }

    /**
     * A null Payment throws, so nullable call sites need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Payment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written on every call, with the timestamps going through the
        // ZonedDateTime adapter and initiated_at and expires_at written as plain strings.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("transaction_id")
        nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.name("gateway_url")
        nullableStringAdapter.toJson(writer, value_.gatewayUrl)
        writer.name("payment_type_id")
        nullableIntAdapter.toJson(writer, value_.paymentTypeId)
        writer.name("payment_type")
        nullablePaymentTypeAdapter.toJson(writer, value_.paymentType)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("initiated_at")
        nullableStringAdapter.toJson(writer, value_.initiatedAt)
        writer.name("expires_at")
        nullableStringAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}

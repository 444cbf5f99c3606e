/*
 * Reads and writes UserPromotion objects as JSON objects with eleven snake_case keys, mapping for
 * example updated_at to updatedAt and code_type to the constructor's _codeType parameter. Nested
 * values go through adapters that the supplied Moshi instance resolves for Long, String,
 * ZonedDateTime, Promotion and Order. fromJson stores each key in a local and records in a bit
 * mask which optional keys were seen. It constructs the object directly when all of them were
 * seen, otherwise through the cached reflected default-arguments constructor. id, updated_at,
 * created_at and promotion_id are required and non-null; the rest may be null or absent.
 */
package cz.welnorex.portmonka.net.model.promotion

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserPromotionJsonAdapter(moshi: Moshi) : JsonAdapter<UserPromotion>() {

    /**
     * Each name's position is both the selectName index used by the when branches and the
     * constructor parameter position, which is why branch n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "description", "updated_at", "created_at", "resolved_at", "expires_at", "promotion_id", "promotion", "order", "code_type")

    /**
     * Primitive long adapter shared by id and promotion_id; both branches reject null explicitly.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Non-null date adapter shared by updated_at and created_at; the nullable variant below serves
     * resolved_at and expires_at.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "updatedAt")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "resolvedAt")

    private val nullablePromotionAdapter: JsonAdapter<Promotion?> = moshi.adapter(Promotion::class.java, emptySet(), "promotion")

    private val nullableOrderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java, emptySet(), "order")

    /**
     * Looked up on the first read that lacks an optional key and reused afterwards; volatile so
     * other threads see the stored handle.
     */
    @Volatile
    private var constructorRef: Constructor<UserPromotion>?
            = null

    override fun toString(): String = "GeneratedJsonAdapter(UserPromotion)"

    override fun fromJson(reader: JsonReader): UserPromotion? {
        reader.beginObject()
        // All bits start set. Only the optional positions 1, 2, 5, 6, 8, 9 and 10 are ever
        // cleared, so bits 0, 3, 4 and 7 of the required properties stay set.
        var i = -1
        var id: Long? = null
        var code: String? = null
        var description: String? = null
        var updatedAt: ZonedDateTime? = null
        var createdAt: ZonedDateTime? = null
        var resolvedAt: ZonedDateTime? = null
        var expiresAt: ZonedDateTime? = null
        var promotionId: Long? = null
        var promotion: Promotion? = null
        var order: Order? = null
        var codeType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once, while an absent key is reported only after the
                // object ends, through missingProperty.
                0 -> id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> code = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000002.inv() }
                2 -> description = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000004.inv() }
                3 -> updatedAt = this.zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                4 -> createdAt = this.zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                // An explicit null still clears the bit, so the constructor receives null rather
                // than the declared default.
                5 -> resolvedAt = this.nullableZonedDateTimeAdapter.fromJson(reader).also { i = i and 0x00000020.inv() }
                6 -> expiresAt = this.nullableZonedDateTimeAdapter.fromJson(reader).also { i = i and 0x00000040.inv() }
                7 -> promotionId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promotionId", "promotion_id",
                        reader)
                8 -> promotion = this.nullablePromotionAdapter.fromJson(reader).also { i = i and 0x00000100.inv() }
                9 -> order = this.nullableOrderAdapter.fromJson(reader).also { i = i and 0x00000200.inv() }
                10 -> codeType = this.nullableStringAdapter.fromJson(reader).also { i = i and 0x00000400.inv() }
            }
        }
        reader.endObject()
        // Every optional property was read; otherwise the synthetic constructor applies defaults per the bit mask
        if (i == -0x00000767) {
            return UserPromotion(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    code = code,
                    description = description,
                    updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                    createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                    resolvedAt = resolvedAt,
                    expiresAt = expiresAt,
                    promotionId = promotionId ?: throw Util.missingProperty("promotionId", "promotion_id", reader),
                    promotion = promotion,
                    order = order,
                    _codeType = codeType,
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The eleven property types are followed by the int mask and the marker class;
                // Long and Int use primitive classes to match the JVM signature.
                constructorRef = UserPromotion::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, String::class.java, ZonedDateTime::class.java,
                        ZonedDateTime::class.java, ZonedDateTime::class.java, ZonedDateTime::class.java,
                        Long::class.javaPrimitiveType, Promotion::class.java, Order::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Required values are checked before the call, so a missing required key throws
            // missingProperty in this branch too; the trailing null fills the marker parameter.
            return constructorRef.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    code,
                    description,
                    updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                    createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                    resolvedAt,
                    expiresAt,
                    promotionId ?: throw Util.missingProperty("promotionId", "promotion_id", reader),
                    promotion,
                    order,
                    codeType,
                    i,
                    null,
            )
        }
    }

    /**
     * Writes all eleven keys in declaration order, reading codeType from the object for the
     * code_type key. A null UserPromotion is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserPromotion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value_.code)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("updated_at")
        this.zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("created_at")
        this.zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("resolved_at")
        this.nullableZonedDateTimeAdapter.toJson(writer, value_.resolvedAt)
        writer.name("expires_at")
        this.nullableZonedDateTimeAdapter.toJson(writer, value_.expiresAt)
        writer.name("promotion_id")
        this.longAdapter.toJson(writer, value_.promotionId)
        writer.name("promotion")
        this.nullablePromotionAdapter.toJson(writer, value_.promotion)
        writer.name("order")
        this.nullableOrderAdapter.toJson(writer, value_.order)
        writer.name("code_type")
        this.nullableStringAdapter.toJson(writer, value_.codeType)
        writer.endObject()
    }
}

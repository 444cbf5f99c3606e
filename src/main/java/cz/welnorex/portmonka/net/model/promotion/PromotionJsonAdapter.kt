/*
 * Converts promotion JSON objects to Promotion instances and back with Moshi, using one delegate
 * adapter per value type that it takes from the Moshi instance at construction. When reading,
 * fromJson finds each key's position in a fixed name table and keeps the value in a local
 * variable. It also uses one int bit mask to record which properties with defaults it saw. If all
 * of those were present, it calls the Promotion constructor directly; otherwise it calls the
 * reflected constructor that takes the mask, so absent properties get their defaults. That
 * reflected constructor is cached in a volatile field shared by all calls, and toJson writes the
 * same 25 keys in the same order.
 */
package cz.welnorex.portmonka.net.model.promotion

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Six properties are required and non-null: id, type, seller_id, publish_at, expires_at and
 * updated_at. An explicit JSON null for any of them throws at once, and an absent one throws only
 * after the object has been closed.
 */
class PromotionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Promotion>() {
    /**
     * Set on the first read that lacks a defaultable key and reused afterwards. Two threads racing
     * here may both do the reflective lookup, but they resolve the same constructor, so either
     * stored value serves.
     */
    @Volatile
    private var constructorRef: Constructor<Promotion>? = null

    /**
     * selectName returns the position of the matched name in this list, so each branch of the when
     * in fromJson depends on this exact order. Inserting or moving a name shifts every index after
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "description",
            "type",
            "promo_code_resource",
            "price",
            "image",
            "user_limit",
            "time_limit",
            "promo_code",
            "action_uri",
            "action_title",
            "segments",
            "stores",
            "seller",
            "seller_id",
            "top_order",
            "enabled",
            "publish_at",
            "expires_at",
            "updated_at",
            "activation_code",
            "promo_code_type",
            "terms",
            "image_main",
        )

    /**
     * Shared by id and seller_id, which are both non-null longs. The last argument only names the
     * property for Moshi and does not limit where the adapter is used.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One nullable string adapter serves nine keys: title, description, image, promo_code,
     * action_uri, action_title, promo_code_type, terms and image_main.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val voucherTypeAdapter: JsonAdapter<VoucherType> =
        moshi.adapter(VoucherType::class.java, emptySet(), "type")

    private val nullablePromoCodeResourceAdapter: JsonAdapter<PromoCodeResource?> =
        moshi.adapter(PromoCodeResource::class.java, emptySet(), "promoCodeResource")

    private val nullablePriceAdapter: JsonAdapter<Price?> =
        moshi.adapter(Price::class.java, emptySet(), "price")

    /**
     * Shared by user_limit and top_order.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userLimit")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timeLimit")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "segmentIds",
        )

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "stores",
        )

    private val nullableApiSellerAdapter: JsonAdapter<ApiSeller?> =
        moshi.adapter(ApiSeller::class.java, emptySet(), "seller")

    /**
     * Shared by enabled and activation_code.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    /**
     * Used for publish_at, expires_at and updated_at. Its type says non-null, but a JSON null can
     * still come back, so each use in fromJson follows it with an elvis throw.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "publishAt")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. Clearing an
     * already cleared mask bit again has no effect.
     */
    override fun fromJson(reader: JsonReader): Promotion {
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var type: VoucherType? = null
        var promoCodeResource: PromoCodeResource? = null
        var price: Price? = null
        var image: String? = null
        var userLimit: Int? = null
        var timeLimit: Long? = null
        var promoCode: String? = null
        var actionUri: String? = null
        var actionTitle: String? = null
        var segmentIds: List<Int>? = null
        var storesBranchIds: List<Long>? = null
        var seller: ApiSeller? = null
        var sellerId: Long? = null
        var topOrder: Int? = null
        var enabled: Boolean? = null
        var publishAt: ZonedDateTime? = null
        var expiresAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var activationCode: Boolean? = null
        var promoCodeType: String? = null
        var terms: String? = null
        var imageMain: String? = null
        // All bits start set. Each defaultable property clears the bit at its position in the
        // Promotion constructor's parameter list when its key is read: title is parameter 1 and
        // clears 2, description is parameter 2 and clears 4. A key present with the value null
        // still clears its bit, so that property receives null, not its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and its whole value are skipped, including any
                    // nested object or array, so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null id fails here with unexpectedNull. A missing id fails later
                // with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> type = voucherTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> {
                    promoCodeResource = nullablePromoCodeResourceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                // price, seller, activation_code and promo_code_type clear no mask bit, so the
                // all-present test after the loop does not depend on whether they appear.
                5 -> price = nullablePriceAdapter.fromJson(reader)
                6 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                7 -> {
                    userLimit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                8 -> {
                    timeLimit = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                9 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                10 -> {
                    actionUri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                11 -> {
                    actionTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                12 -> {
                    segmentIds = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                13 -> {
                    storesBranchIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                14 -> seller = nullableApiSellerAdapter.fromJson(reader)
                15 -> sellerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerId", "seller_id", reader)
                16 -> {
                    // top_order is constructor parameter 18, so it clears 0x40000. Bits 16 and 17,
                    // the positions of seller and seller_id, are never cleared.
                    topOrder = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                17 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                18 -> publishAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishAt", "publish_at", reader)
                19 -> expiresAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                20 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                21 -> activationCode = nullableBooleanAdapter.fromJson(reader)
                22 -> promoCodeType = nullableStringAdapter.fromJson(reader)
                // terms is JSON index 23 but constructor parameter 3, so it clears 8. Each bit
                // follows the constructor's order, not the order of the options list.
                23 -> {
                    terms = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                // image_main is constructor parameter 8, so it clears 0x100.
                24 -> {
                    imageMain = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        // Consumes the closing brace and leaves the reader after this object. The
        // required-property checks run only after this point.
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask0 == -851887) {
            // -851887 is -1 with the fifteen defaultable bits cleared:
            // 2+4+8+0x20+0x80+0x100+0x200+0x400+0x800+0x1000+0x2000+0x4000+0x8000+0x40000+0x80000
            // sums to 851886, and -1 - 851886 = -851887. Only in that case is every argument
            // known, so the constructor is called without reflection. On the other path, an
            // exception thrown inside Promotion reaches the caller wrapped in
            // InvocationTargetException.
            return Promotion(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                description = description,
                terms = terms,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                promoCodeResource = promoCodeResource,
                price = price,
                image = image,
                imageMain = imageMain,
                userLimit = userLimit,
                timeLimit = timeLimit,
                promoCode = promoCode,
                actionUri = actionUri,
                actionTitle = actionTitle,
                segmentIds = segmentIds,
                stores = storesBranchIds,
                seller = seller,
                sellerId = sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader),
                topOrder = topOrder,
                enabled = enabled,
                publishAt = publishAt ?: throw Util.missingProperty("publishAt", "publish_at", reader),
                expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                activationCode = activationCode,
                promoCodeType = promoCodeType,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<Promotion> =
                this.constructorRef ?: Promotion::class.java
                    .getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        VoucherType::class.java,
                        PromoCodeResource::class.java,
                        Price::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        ApiSeller::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        ZonedDateTime::class.java,
                        ZonedDateTime::class.java,
                        ZonedDateTime::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Arguments must follow the lookup above in constructor order. id and seller_id are
            // primitive long because they are non-null, and the nullable ones are boxed. Then come
            // one int mask (25 parameters fit in 32 bits) and the marker slot, passed as null.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                description,
                terms,
                type ?: throw Util.missingProperty("type", "type", reader),
                promoCodeResource,
                price,
                image,
                imageMain,
                userLimit,
                timeLimit,
                promoCode,
                actionUri,
                actionTitle,
                segmentIds,
                storesBranchIds,
                seller,
                sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader),
                topOrder,
                enabled,
                publishAt ?: throw Util.missingProperty("publishAt", "publish_at", reader),
                expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                activationCode,
                promoCodeType,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, required or not, in the same key order as options. A null nullable
     * value is written as JSON null, or the name and value are left out, depending on the writer's
     * serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        promotion: Promotion?,
    ) {
        // A null Promotion is refused here. It can be written as JSON null only through a
        // nullSafe() wrapper around this adapter.
        if (promotion == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, promotion.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, promotion.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, promotion.description)
        writer.name("type")
        voucherTypeAdapter.toJson(writer, promotion.type)
        writer.name("promo_code_resource")
        nullablePromoCodeResourceAdapter.toJson(writer, promotion.promoCodeResource)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, promotion.price)
        writer.name("image")
        nullableStringAdapter.toJson(writer, promotion.image)
        writer.name("user_limit")
        nullableIntAdapter.toJson(writer, promotion.userLimit)
        writer.name("time_limit")
        nullableLongAdapter.toJson(writer, promotion.timeLimit)
        writer.name("promo_code")
        nullableStringAdapter.toJson(writer, promotion.promoCode)
        writer.name("action_uri")
        nullableStringAdapter.toJson(writer, promotion.actionUri)
        writer.name("action_title")
        nullableStringAdapter.toJson(writer, promotion.actionTitle)
        writer.name("segments")
        nullableListOfIntAdapter.toJson(writer, promotion.segmentIds)
        writer.name("stores")
        // Both directions use the key stores. fromJson holds the value in storesBranchIds and
        // passes it as the stores argument.
        nullableListOfLongAdapter.toJson(writer, promotion.stores)
        writer.name("seller")
        nullableApiSellerAdapter.toJson(writer, promotion.seller)
        writer.name("seller_id")
        longAdapter.toJson(writer, promotion.sellerId)
        writer.name("top_order")
        nullableIntAdapter.toJson(writer, promotion.topOrder)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, promotion.enabled)
        writer.name("publish_at")
        zonedDateTimeAdapter.toJson(writer, promotion.publishAt)
        writer.name("expires_at")
        zonedDateTimeAdapter.toJson(writer, promotion.expiresAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, promotion.updatedAt)
        writer.name("activation_code")
        nullableBooleanAdapter.toJson(writer, promotion.activationCode)
        writer.name("promo_code_type")
        nullableStringAdapter.toJson(writer, promotion.promoCodeType)
        writer.name("terms")
        nullableStringAdapter.toJson(writer, promotion.terms)
        writer.name("image_main")
        nullableStringAdapter.toJson(writer, promotion.imageMain)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Promotion)"
}

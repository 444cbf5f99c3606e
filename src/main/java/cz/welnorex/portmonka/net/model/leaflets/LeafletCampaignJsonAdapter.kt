/*
 * Converts a leaflet campaign JSON object, with its seller, optional category, timestamps and link
 * flags, to LeafletCampaign and back. fromJson reads keys into nullable locals in one pass and
 * uses mask0 to track which of the three defaulted properties (category, show_link, region_filter)
 * appeared. If all three appeared, it calls the Kotlin constructor directly. Otherwise it calls a
 * reflected constructor that takes the mask and fills in the declared defaults, caching that
 * constructor in constructorRef. toJson writes all eleven keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import cz.welnorex.portmonka.net.model.promotion.ApiSeller
import java.lang.reflect.Constructor
import org.threeten.bp.ZonedDateTime

/**
 * Reads and writes LeafletCampaign. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class LeafletCampaignJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeafletCampaign>() {
    /**
     * The order of these keys defines the indices 0 to 10 that selectName returns, which the when
     * branches and the mask bits both use.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "order", "category", "seller_id", "seller", "created_at", "updated_at", "leaflets_count", "link", "show_link", "region_filter")

    /**
     * Shared by id and seller_id. The primitive long type matches their non-null Long properties.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by order and leaflets_count, which may be absent or null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    private val nullableApiCategoryAdapter: JsonAdapter<ApiCategory?> =
        moshi.adapter(ApiCategory::class.java, emptySet(), "category")

    private val apiSellerAdapter: JsonAdapter<ApiSeller> =
        moshi.adapter(ApiSeller::class.java, emptySet(), "seller")

    /**
     * Used for both created_at and updated_at, which are required and non-null.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showLink")

    @Volatile
    private var constructorRef: Constructor<LeafletCampaign>? = null

    override fun fromJson(reader: JsonReader): LeafletCampaign {
        var id: Long? = null
        var order: Int? = null
        var category: ApiCategory? = null
        var sellerId: Long? = null
        var seller: ApiSeller? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var leafletCount: Int? = null
        var link: String? = null
        // These two start at false. When their key is absent, the mask bit stays set and the
        // constructor uses the declared default instead of this value.
        var showLink: Boolean? = false
        var regionFilter: Boolean? = false
        // A cleared bit marks a defaulted parameter that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> order = nullableIntAdapter.fromJson(reader)
                2 -> {
                    category = nullableApiCategoryAdapter.fromJson(reader)
                    // Bit 2 is category's position in the constructor. It is cleared even when the
                    // value is JSON null, because null is a valid category.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> sellerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellerId", "seller_id", reader)
                4 -> seller = apiSellerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seller", "seller", reader)
                5 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                6 -> updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                7 -> leafletCount = nullableIntAdapter.fromJson(reader)
                8 -> link = nullableStringAdapter.fromJson(reader)
                9 -> {
                    showLink = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLink", "show_link", reader)
                    // Bit 9 belongs to showLink. An explicit null already failed above, so a
                    // cleared bit always comes with a real Boolean.
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    regionFilter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionFilter", "region_filter", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2, 9 and 10 cleared is -1 - 4 - 512 - 1024 = -1541, so this holds only when
        // category, show_link and region_filter were all read.
        if (mask0 == -1541) {
            // Every defaulted key was present.
            return LeafletCampaign(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                order = order,
                category = category,
                sellerId = sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader),
                seller = seller ?: throw Util.missingProperty("seller", "seller", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                leafletCount = leafletCount,
                link = link,
                showLink = showLink as Boolean,
                regionFilter = regionFilter as Boolean,
            )
        }
        // Some defaulted keys were absent: the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<LeafletCampaign> = constructorRef ?: LeafletCampaign::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            Int::class.javaObjectType,
            ApiCategory::class.java,
            Long::class.javaPrimitiveType,
            ApiSeller::class.java,
            ZonedDateTime::class.java,
            ZonedDateTime::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Example: with region_filter absent, mask0 is -1 & ~4 & ~512 = -517. Bit 10 is still set,
        // so regionFilter takes its default. Arguments follow the constructor's parameter order,
        // then the mask and a null marker. Required properties fail the same way as on the direct
        // path. An exception thrown inside the constructor reaches the caller wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            order,
            category,
            sellerId ?: throw Util.missingProperty("sellerId", "seller_id", reader),
            seller ?: throw Util.missingProperty("seller", "seller", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            leafletCount,
            link,
            showLink,
            regionFilter,
            mask0,
            null,
        )
    }

    /**
     * Keys are written under the same names fromJson reads, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: LeafletCampaign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("category")
        nullableApiCategoryAdapter.toJson(writer, value_.category)
        writer.name("seller_id")
        longAdapter.toJson(writer, value_.sellerId)
        writer.name("seller")
        apiSellerAdapter.toJson(writer, value_.seller)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("leaflets_count")
        nullableIntAdapter.toJson(writer, value_.leafletCount)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("show_link")
        booleanAdapter.toJson(writer, value_.showLink)
        writer.name("region_filter")
        booleanAdapter.toJson(writer, value_.regionFilter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LeafletCampaign)"
}

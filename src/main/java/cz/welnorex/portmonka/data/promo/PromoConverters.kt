/*
 * Maps promotion enums and long lists to and from column values that Room can store. Each enum is
 * stored by its `id` (an Int, or a String for `OrderState`) and read back by a linear search over
 * `entries`. Long lists are stored as JSON text through Moshi. Null passes through every converter
 * unchanged.
 */
package cz.welnorex.portmonka.data.promo

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import cz.welnorex.portmonka.net.model.promotion.OrderState
import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource
import cz.welnorex.portmonka.net.model.promotion.VoucherType

class PromoConverters {

    /**
     * A stored id that matches no entry reads back as null rather than failing.
     */
    @TypeConverter
    fun toPromoCodeResource(resourceId: Int?) =
        resourceId?.let { id -> PromoCodeResource.entries.find { it.id == id } }

    @TypeConverter
    fun toVoucherType(voucherId: Int?) =
        voucherId?.let { id -> VoucherType.entries.find { it.id == id } }

    @TypeConverter
    fun fromLongList(list: List<Long>?): String? {
        if (list == null) return null
        // Builds the type `List<java.lang.Long>` so Moshi picks a list adapter of boxed longs.
        val type = Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
        val adapter = Moshi.Builder().build().adapter<List<Long>>(type)

        return adapter.toJson(list)
    }

    @TypeConverter
    fun toLongList(json: String?): List<Long>? {
        // Must use the same adapter type as `fromLongList`, so that for example [3, 7] round-trips
        // through the text "[3,7]".
        if (json == null) return null
        val type = Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
        val adapter = Moshi.Builder().build().adapter<List<Long>>(type)

        return adapter.fromJson(json)
    }

    /**
     * Matches on the stored string id; an unknown value yields null.
     */
    @TypeConverter
    fun toOrderState(state: String?) =
        state?.let { name -> OrderState.entries.find { it.id == name } }

    @TypeConverter
    fun fromPromoCodeResource(resource: PromoCodeResource?): Int? = resource?.id

    @TypeConverter
    fun fromVoucherType(type: VoucherType?): Int? = type?.id

    @TypeConverter
    fun fromOrderState(state: OrderState?): String? = state?.id
}

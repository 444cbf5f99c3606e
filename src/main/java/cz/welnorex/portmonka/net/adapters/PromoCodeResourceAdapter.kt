/*
 * Maps promo code resource strings to DYNAMIC or STATIC by their typeString, and reads every other
 * string as UNKNOWN.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PromoCodeResourceAdapter : JsonAdapter<PromoCodeResource>() {
    @FromJson
    override fun fromJson(reader: JsonReader): PromoCodeResource {
        // when compares by String equality, so matching is exact and case-sensitive.
        return when (val value = reader.nextString()) {
            PromoCodeResource.DYNAMIC.typeString -> PromoCodeResource.DYNAMIC
            PromoCodeResource.STATIC.typeString -> PromoCodeResource.STATIC
            else -> PromoCodeResource.UNKNOWN
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: PromoCodeResource?) {
        value?.let {
            // UNKNOWN falls to else, so stringValue is null and nothing at all is written for it,
            // unlike VoucherTypeAdapter, which writes JSON null.
            val stringValue = when (value) {
                PromoCodeResource.DYNAMIC -> PromoCodeResource.DYNAMIC.typeString
                PromoCodeResource.STATIC -> PromoCodeResource.STATIC.typeString
                else -> null
            }
            stringValue?.let {
                writer.value(stringValue)
            }
        }
    }
}

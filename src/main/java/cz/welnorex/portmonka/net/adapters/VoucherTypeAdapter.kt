/*
 * Maps voucher type strings to INFO, ACTIVABLE or PURCHASABLE by exact typeString match, and reads
 * anything else as UNKNOWN.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.promotion.VoucherType
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class VoucherTypeAdapter : JsonAdapter<VoucherType>() {
    @FromJson
    override fun fromJson(reader: JsonReader): VoucherType {
        // nextString() throws on any token that is neither a string nor a number.
        return when (val value = reader.nextString()) {
            VoucherType.INFO.typeString -> VoucherType.INFO
            VoucherType.ACTIVABLE.typeString -> VoucherType.ACTIVABLE
            VoucherType.PURCHASABLE.typeString -> VoucherType.PURCHASABLE
            else -> VoucherType.UNKNOWN
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: VoucherType?) {
        value?.let {
            // UNKNOWN falls to else, and writer.value(null) then writes a JSON null, so an
            // unrecognized type that was read in is sent back as null, unlike
            // PromoCodeResourceAdapter, which writes nothing.
            val stringValue = when (value) {
                VoucherType.INFO -> VoucherType.INFO.typeString
                VoucherType.ACTIVABLE -> VoucherType.ACTIVABLE.typeString
                VoucherType.PURCHASABLE -> VoucherType.PURCHASABLE.typeString
                else -> null
            }
            writer.value(stringValue)
        }
    }
}

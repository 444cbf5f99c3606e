package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.promotion.VoucherType
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

class VoucherTypeAdapter : r<VoucherType>() {
    @o_2
    override fun b(reader: u_2): VoucherType {
        // Unmatched strings read as UNKNOWN.
        return when (val value = reader.Q()) {
            VoucherType.INFO.typeString -> VoucherType.INFO
            VoucherType.ACTIVABLE.typeString -> VoucherType.ACTIVABLE
            VoucherType.PURCHASABLE.typeString -> VoucherType.PURCHASABLE
            else -> VoucherType.UNKNOWN
        }
    }

    @F_2
    override fun d(writer: y_2, value: VoucherType?) {
        value?.let {
            val stringValue = when (value) {
                VoucherType.INFO -> VoucherType.INFO.typeString
                VoucherType.ACTIVABLE -> VoucherType.ACTIVABLE.typeString
                VoucherType.PURCHASABLE -> VoucherType.PURCHASABLE.typeString
                else -> null
            }
            writer.M(stringValue)
        }
    }
}

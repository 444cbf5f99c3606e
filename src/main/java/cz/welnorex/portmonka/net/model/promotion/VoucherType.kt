package cz.welnorex.portmonka.net.model.promotion

import androidx.annotation.Keep

/**
 * Kind of a promotion: id is stored in the database, typeString is the wire value of "type".
 */
@Keep
enum class VoucherType(val id: Int, val typeString: String) {
    INFO(0, "info"),
    ACTIVABLE(1, "activable"),
    PURCHASABLE(2, "purchasable"),
    UNKNOWN(3, "unknown")
}

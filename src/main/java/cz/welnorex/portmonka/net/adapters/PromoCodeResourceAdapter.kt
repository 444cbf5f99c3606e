package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.promotion.PromoCodeResource
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

/**
 * Unmatched strings read as UNKNOWN, but UNKNOWN is never written, so it does not round-trip.
 */
class PromoCodeResourceAdapter : r<PromoCodeResource>() {
    @o_2
    override fun b(reader: u_2): PromoCodeResource {
        return when (val value = reader.Q()) {
            PromoCodeResource.DYNAMIC.typeString -> PromoCodeResource.DYNAMIC
            PromoCodeResource.STATIC.typeString -> PromoCodeResource.STATIC
            else -> PromoCodeResource.UNKNOWN
        }
    }

    @F_2
    override fun d(writer: y_2, value: PromoCodeResource?) {
        value?.let {
            val stringValue = when (value) {
                PromoCodeResource.DYNAMIC -> PromoCodeResource.DYNAMIC.typeString
                PromoCodeResource.STATIC -> PromoCodeResource.STATIC.typeString
                else -> null
            }
            stringValue?.let {
                writer.M(stringValue)
            }
        }
    }
}

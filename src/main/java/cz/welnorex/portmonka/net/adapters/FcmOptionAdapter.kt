package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.FcmOption
import cz.welnorex.portmonka.net.model.profile.FcmOption.GLOBAL
import cz.welnorex.portmonka.net.model.profile.FcmOption.NEWS
import cz.welnorex.portmonka.net.model.profile.FcmOption.UNKNOWN
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

/**
 * Reading matches nameString exactly; any string other than those of GLOBAL and NEWS reads as
 * UNKNOWN.
 */
class FcmOptionAdapter : r<FcmOption>() {

    @o_2
    override fun b(reader: u_2): FcmOption {
        val value = reader.Q()
        val globalFcmOption = GLOBAL
        if (value == globalFcmOption.nameString) {
            return globalFcmOption
        } else {
            val newsFcmOption = NEWS
            if (value == newsFcmOption.nameString) {
                return newsFcmOption
            } else {
                return UNKNOWN
            }
        }
    }

    /**
     * A null value writes nothing; UNKNOWN writes its own nameString.
     */
    @F_2
    override fun d(writer: y_2, value: FcmOption?) {
        value?.let {
            writer.M(it.nameString)
        }
    }
}

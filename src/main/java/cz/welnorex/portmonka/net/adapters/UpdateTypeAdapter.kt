package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.update.UpdateType
import cz.welnorex.portmonka.net.model.update.UpdateType.MANDATORY
import cz.welnorex.portmonka.net.model.update.UpdateType.OPTIONAL
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

class UpdateTypeAdapter : r<UpdateType>() {

    /**
     * Only MANDATORY.id reads as MANDATORY; every other string, unknown ones included, reads as
     * OPTIONAL.
     */
    @o_2
    override fun b(reader: u_2): UpdateType {
        val value = reader.Q()
        val mandatoryUpdateType = MANDATORY
        if (value == mandatoryUpdateType.id) {
            return mandatoryUpdateType
        } else {
            value == OPTIONAL.id
            return OPTIONAL
        }
    }

    @F_2
    override fun d(writer: y_2, value: UpdateType?) {
        value?.let {
            writer.M(it.id)
        }
    }
}

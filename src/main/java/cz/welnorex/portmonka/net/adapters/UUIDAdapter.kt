package cz.welnorex.portmonka.net.adapters

import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

import java.util.UUID

class UUIDAdapter : r<UUID>() {

    /**
     * Returns null instead of throwing on a malformed UUID, after handing the exception to
     * I8.a_2.a.c.
     */
    @o_2
    override fun b(reader: u_2): UUID? {
        try {
            return UUID.fromString(reader.Q())
        } catch (e: Exception) {
            I8.a_2.a.c(e)
            return null
        }

    }

    @F_2
    override fun d(writer: y_2, value: UUID?) {
        // A null value writes nothing.
        value?.apply {
            writer.M(value.toString())
        }
    }
}

package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.date.AppDateFormat
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2
import y8.d_2

/**
 * LocalDate support
 */
class CustomLocalDate : r<d_2>() {
    /**
     * Uses AppDateFormat.DEFAULT both ways, so written values match what b parses.
     */
    @F_2
    override fun d(writer: y_2, value: d_2?) {
        // A null date writes nothing.
        value?.apply {
            writer.M(AppDateFormat.DEFAULT.formatLocalDate(value))
        }
    }

    @o_2
    override fun b(reader: u_2): d_2 {
        return AppDateFormat.DEFAULT.parseLocalDate(reader.Q())
    }
}

package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.date.AppDateFormat
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

/**
 * ZonedDateTime TZ support
 */
class CustomZonedDateTime : r<y8.r>() {
    /**
     * Uses AppDateFormat.DEFAULT both ways, so written values match what b parses.
     */
    @F_2
    override fun d(writer: y_2, value: y8.r?) {
        // A null value writes nothing.
        value?.apply {
            writer.M(AppDateFormat.DEFAULT.formatZonedDateTime(value))
        }
    }

    @o_2
    override fun b(reader: u_2): y8.r {
        return AppDateFormat.DEFAULT.parseZonedDateTime(reader.Q())
    }
}

package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.Country
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

/**
 * Reading matches nameString exactly and case-sensitively; any other string reads as UNKNOWN.
 */
class CountryAdapter : r<Country>() {
    @o_2
    override fun b(reader: u_2): Country {
        val value = reader.Q()
        val cs = Country.CS
        if (value == cs.nameString) {
            return cs
        } else {
            val sk = Country.SK
            if (value == sk.nameString) {
                return sk
            } else {
                return Country.UNKNOWN
            }
        }
    }

    /**
     * A null value writes nothing, while UNKNOWN writes its own nameString.
     */
    @F_2
    override fun d(writer: y_2, value: Country?) {
        value?.let {
            writer.M(it.nameString)
        }
    }
}

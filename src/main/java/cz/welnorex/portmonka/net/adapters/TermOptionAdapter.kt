package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.TermOption
import cz.welnorex.portmonka.net.model.profile.TermOption.GDPR
import cz.welnorex.portmonka.net.model.profile.TermOption.NEWSLETTER
import y3.F_2
import y3.o_2
import y3.r
import y3.u_2
import y3.y_2

/**
 * Only exact NEWSLETTER or GDPR names match; everything else reads as UNKNOWN.
 */
class TermOptionAdapter : r<TermOption>() {
    @o_2
    override fun b(reader: u_2): TermOption {
        val value = reader.Q()
        val newsLetterTermOption = NEWSLETTER
        if (value == newsLetterTermOption.nameString) {
            return newsLetterTermOption
        } else {
            val gdprTermOption = GDPR
            if (value == gdprTermOption.nameString) {
                return gdprTermOption
            } else {
                return TermOption.UNKNOWN
            }
        }
    }

    /**
     * A null value writes nothing; UNKNOWN is written as its own nameString.
     */
    @F_2
    override fun d(writer: y_2, value: TermOption?) {
        value?.let {
            val nameString = it.nameString
            writer.M(nameString)
        }
    }
}

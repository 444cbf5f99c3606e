/*
 * Profile options holding a country plus notification and term switches, with two checks that each
 * scan one list for an enabled entry of one kind.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Options(
    @Json(name = "country") val country: Country?,
    @Json(name = "fcm") val fcm: List<Fcm>,
    @Json(name = "terms") val terms: List<Term>
) {

    /**
     * Returns true on the first GLOBAL entry whose state is true; an empty list, or only disabled
     * GLOBAL entries, gives false.
     */
    fun isGlobalFcmEnabled(): Boolean {
        for (fcm in this.fcm) {
            if (fcm.option == FcmOption.GLOBAL && fcm.state) {
                return true
            }
        }
        return false
    }

    /**
     * Same scan over terms: any enabled NEWSLETTER entry gives true.
     */
    fun hasNewsletterTerm(): Boolean {
        for (term in this.terms) {
            if (term.option == TermOption.NEWSLETTER && term.state) {
                return true
            }
        }
        return false
    }
}

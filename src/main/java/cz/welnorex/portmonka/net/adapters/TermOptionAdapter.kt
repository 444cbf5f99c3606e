/*
 * Reads a term option string by comparing it with NEWSLETTER.nameString first, then
 * GDPR.nameString, and returns TermOption.UNKNOWN for anything else.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.TermOption
import cz.welnorex.portmonka.net.model.profile.TermOption.GDPR
import cz.welnorex.portmonka.net.model.profile.TermOption.NEWSLETTER
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class TermOptionAdapter : JsonAdapter<TermOption>() {
    @FromJson
    override fun fromJson(reader: JsonReader): TermOption {
        // The string is consumed before matching, so an unmatched value still advances the reader.
        val value = reader.nextString()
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
     * Writes nameString for every constant, UNKNOWN included, so unrecognized input is not
     * reproduced on output.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: TermOption?) {
        value?.let {
            val nameString = it.nameString
            writer.value(nameString)
        }
    }
}

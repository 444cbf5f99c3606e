/*
 * Maps FCM option strings by comparing with GLOBAL.nameString, then NEWS.nameString; any other
 * string becomes UNKNOWN rather than an error. Writing emits the constant's nameString, so an
 * input read as UNKNOWN is written back as UNKNOWN.nameString, not as the original text.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.FcmOption
import cz.welnorex.portmonka.net.model.profile.FcmOption.GLOBAL
import cz.welnorex.portmonka.net.model.profile.FcmOption.NEWS
import cz.welnorex.portmonka.net.model.profile.FcmOption.UNKNOWN
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FcmOptionAdapter : JsonAdapter<FcmOption>() {

    @FromJson
    override fun fromJson(reader: JsonReader): FcmOption {
        val value = reader.nextString()
        val globalFcmOption = GLOBAL
        if (value == globalFcmOption.nameString) {
            return globalFcmOption
        } else {
            val newsFcmOption = NEWS
            if (value == newsFcmOption.nameString) {
                return newsFcmOption
            } else {
                // Comparison is exact String equality, so a value that differs only in case also
                // ends up here.
                return UNKNOWN
            }
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: FcmOption?) {
        value?.let {
            writer.value(it.nameString)
        }
    }
}

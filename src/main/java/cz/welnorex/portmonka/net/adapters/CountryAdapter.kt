/*
 * Reads a country string by comparing it with CS.nameString, then SK.nameString, and returns
 * UNKNOWN for anything else; writing emits the constant's nameString, UNKNOWN included.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.Country
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class CountryAdapter : JsonAdapter<Country>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Country {
        // nextString() throws on a token that is neither a string nor a number, such as an object.
        val value = reader.nextString()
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

    @ToJson
    override fun toJson(writer: JsonWriter, value: Country?) {
        value?.let {
            writer.value(it.nameString)
        }
    }
}

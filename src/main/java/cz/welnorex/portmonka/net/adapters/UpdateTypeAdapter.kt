/*
 * Reads update types by comparing only with MANDATORY.id; every other string, unknown or
 * misspelled ones included, becomes OPTIONAL, so an unexpected value never fails the parse.
 * Writing emits the constant's id.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.update.UpdateType
import cz.welnorex.portmonka.net.model.update.UpdateType.MANDATORY
import cz.welnorex.portmonka.net.model.update.UpdateType.OPTIONAL
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class UpdateTypeAdapter : JsonAdapter<UpdateType>() {

    @FromJson
    override fun fromJson(reader: JsonReader): UpdateType {
        val value = reader.nextString()
        val mandatoryUpdateType = MANDATORY
        if (value == mandatoryUpdateType.id) {
            return mandatoryUpdateType
        } else {
            value == OPTIONAL.id
            // Reached for any value other than MANDATORY.id, whatever it is.
            return OPTIONAL
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: UpdateType?) {
        value?.let {
            writer.value(it.id)
        }
    }
}

/*
 * Converts DeviceResponse to and from a JSON object with one required "device" key that holds a
 * nested Device. The nested object is handed to the Device adapter obtained from Moshi. Because
 * the field has no default, neither a mask nor a reflective constructor is needed.
 */
package cz.welnorex.portmonka.net.model.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device")

    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DeviceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceResponse {
        var device: Device? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than "device" is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for device throws here. If the key appears twice, the later value
                // overwrites the earlier one.
                0 ->
                    device =
                        deviceAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "device",
                            "device",
                            reader,
                        )
            }
        }
        reader.endObject()
        // If the object ends without a "device" key, missingProperty throws, and its message names
        // both the property and the JSON key.
        return DeviceResponse(
            device = device ?: throw Util.missingProperty("device", "device", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DeviceResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        deviceAdapter.toJson(
            writer,
            value.device,
        )
        writer.endObject()
    }
}

/*
 * Converts RegisterDeviceRequest to and from a JSON object with five required string keys. All
 * five are read and written through one String adapter from Moshi. fromJson collects each value
 * into a local and builds the request only after the whole object is consumed. As a result, a null
 * value fails during parsing, while a missing key fails afterwards. With no defaults there is no
 * mask or reflective constructor, and toJson writes the keys in the same order as the options
 * list.
 */
package cz.welnorex.portmonka.net.model.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceRequest>() {
    /**
     * selectName returns each name's position in this list, and the when branches in fromJson
     * depend on those positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("system", "system_version", "app_name", "app_version", "device")

    /**
     * This adapter is shared by all five fields. Its fromJson can still return null for a JSON
     * null, and the throw checks below turn that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "system")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RegisterDeviceRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RegisterDeviceRequest {
        var system: String? = null
        var systemVersion: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var device: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null value throws unexpectedNull with both names, such as "systemVersion" and
                // "system_version" for the second field. If a key appears twice, the last value is
                // kept.
                0 ->
                    system =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "system",
                            "system",
                            reader,
                        )

                1 ->
                    systemVersion =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "systemVersion",
                            "system_version",
                            reader,
                        )

                2 ->
                    appName =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "appName",
                            "app_name",
                            reader,
                        )

                3 ->
                    appVersion =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "appVersion",
                            "app_version",
                            reader,
                        )

                4 ->
                    device =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "device",
                            "device",
                            reader,
                        )
            }
        }
        reader.endObject()
        // The arguments are checked in order. When several keys are missing, the error names the
        // first of them, for example system before system_version.
        return RegisterDeviceRequest(
            system = system ?: throw Util.missingProperty("system", "system", reader),
            systemVersion = systemVersion ?: throw Util.missingProperty("systemVersion", "system_version", reader),
            appName = appName ?: throw Util.missingProperty("appName", "app_name", reader),
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegisterDeviceRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is a non-null String, so all five keys are always written with string
        // values.
        writer.beginObject()
        writer.name("system")
        stringAdapter.toJson(
            writer,
            value.system,
        )
        writer.name("system_version")
        stringAdapter.toJson(
            writer,
            value.systemVersion,
        )
        writer.name("app_name")
        stringAdapter.toJson(
            writer,
            value.appName,
        )
        writer.name("app_version")
        stringAdapter.toJson(
            writer,
            value.appVersion,
        )
        writer.name("device")
        stringAdapter.toJson(
            writer,
            value.device,
        )
        writer.endObject()
    }
}

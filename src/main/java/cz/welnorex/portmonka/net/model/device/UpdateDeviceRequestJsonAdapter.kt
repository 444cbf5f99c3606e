/*
 * Converts UpdateDeviceRequest to and from a JSON object with eight optional keys, all handled by
 * one nullable String adapter. Because of this, uuid travels as a plain string here rather than as
 * a UUID. fromJson records in mask0 which keys appeared. If all eight did, it calls the
 * constructor directly; otherwise a defaults constructor, found by reflection once and cached in
 * constructorRef, fills the absent fields from their declared defaults. toJson writes every field
 * in the options order.
 */
package cz.welnorex.portmonka.net.model.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDeviceRequest>() {
    /**
     * Unlike the Device adapter's list, country comes before fcm_key here. The branch indexes and
     * mask bits both follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid", "country", "fcm_key", "system", "system_version", "app_name", "app_version", "device",
        )

    /**
     * A single adapter is reused for all eight fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<UpdateDeviceRequest>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateDeviceRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateDeviceRequest {
        var uuid: String? = null
        var country: String? = null
        var fcmKey: String? = null
        var system: String? = null
        var systemVersion: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var device: String? = null

        reader.beginObject()
        // Each key clears its own bit, from uuid at bit 0 to device at bit 7. Any bits still set
        // afterwards name the absent keys.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null clears the bit like any other value. So a field sent as null
                    // stays null, while an omitted field gets its default.
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    fcmKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    system = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    systemVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    appVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    device = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with bits 0 to 7 cleared (1+2+...+128 = 255). For example, sending only uuid
        // leaves mask0 at -2, so the reflective branch runs with bits 1 to 7 set.
        return if (mask0 == -256) {
            UpdateDeviceRequest(
                uuid = uuid,
                country = country,
                fcmKey = fcmKey,
                system = system,
                systemVersion = systemVersion,
                appName = appName,
                appVersion = appVersion,
                device = device,
            )
        } else {
            // Absent properties are filled in by the synthetic defaults constructor
            val localConstructorRef = this.constructorRef
            (if (localConstructorRef == null) {
                // The parameters are eight Strings in field order, followed by the mask and the
                // marker. Any change to the class's fields must be mirrored here, or the lookup
                // throws NoSuchMethodException.
                UpdateDeviceRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            } else {
                localConstructorRef
            }).newInstance(
                uuid,
                country,
                fcmKey,
                system,
                systemVersion,
                appName,
                appVersion,
                device,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UpdateDeviceRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(
            writer,
            value.uuid,
        )
        writer.name("country")
        nullableStringAdapter.toJson(
            writer,
            value.country,
        )
        // Null fields are passed to the adapter as null. The writer's serializeNulls setting
        // decides whether such keys appear in the output.
        writer.name("fcm_key")
        nullableStringAdapter.toJson(
            writer,
            value.fcmKey,
        )
        writer.name("system")
        nullableStringAdapter.toJson(
            writer,
            value.system,
        )
        writer.name("system_version")
        nullableStringAdapter.toJson(
            writer,
            value.systemVersion,
        )
        writer.name("app_name")
        nullableStringAdapter.toJson(
            writer,
            value.appName,
        )
        writer.name("app_version")
        nullableStringAdapter.toJson(
            writer,
            value.appVersion,
        )
        writer.name("device")
        nullableStringAdapter.toJson(
            writer,
            value.device,
        )
        writer.endObject()
    }
}

/*
 * Converts Device to and from a JSON object with snake_case keys. The uuid goes through Moshi's
 * UUID adapter, and the seven other fields share one nullable String adapter. fromJson requires
 * uuid and records in mask0 which of the seven optional keys appeared. If all of them did, it
 * calls the constructor directly; otherwise it passes the mask to a defaults constructor that is
 * found by reflection and cached in constructorRef. toJson writes all eight keys in a fixed order.
 */
package cz.welnorex.portmonka.net.model.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * Each name's position in this list is the index that selectName returns. The when branches in
     * fromJson rely on this order, so reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid", "fcm_key", "country", "system", "system_version", "app_name", "app_version", "device",
        )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

    /**
     * This adapter is reused for every optional String field, not just fcm_key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fcmKey")

    @Volatile
    private var constructorRef: Constructor<Device>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }

    override fun fromJson(reader: JsonReader): Device {
        var uuid: UUID? = null
        var fcmKey: String? = null
        var country: String? = null
        var system: String? = null
        var systemVersion: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var device: String? = null

        reader.beginObject()
        // Bits 1 to 7 track fcm_key through device. uuid has no bit, so bit 0 is never cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for uuid throws here. A missing uuid key is only detected after
                    // the loop, when the object is built.
                    uuid =
                        uuidAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "uuid",
                            "uuid",
                            reader,
                        )
                }

                1 -> {
                    // An explicit JSON null is stored and still clears the bit, so the null is
                    // kept as sent. An absent key leaves its bit set, and the field's declared
                    // default is used instead.
                    fcmKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    country = nullableStringAdapter.fromJson(reader)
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
        // -255 is -1 with bits 1 to 7 cleared (2+4+...+128 = 254), which means every optional key
        // was present. For example, JSON containing only uuid and fcm_key leaves mask0 at -3, so
        // the reflective branch runs.
        return if (mask0 == -255) {
            Device(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                fcmKey = fcmKey,
                country = country,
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
                // The parameter types must match Device's fields in order, followed by the mask
                // and the marker. If they don't, getDeclaredConstructor throws
                // NoSuchMethodException.
                Device::class.java.getDeclaredConstructor(
                    UUID::class.java,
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
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                fcmKey,
                country,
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
        value: Device?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(
            writer,
            value.uuid,
        )
        // Null fields are passed to the adapter as null. Whether such a key still appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("fcm_key")
        nullableStringAdapter.toJson(
            writer,
            value.fcmKey,
        )
        writer.name("country")
        nullableStringAdapter.toJson(
            writer,
            value.country,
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

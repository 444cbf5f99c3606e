package cz.welnorex.portmonka.net.model.promotion

import java.lang.reflect.Constructor
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiutil.Util

/**
 * Reads and writes ApiSeller as a JSON object with keys "id", "name" and "logo". id and name must
 * be present and non-null, while logo may be null or absent.
 */
internal class ApiSellerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiSeller>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "logo")

    /**
     * This is filled on the first pass through the defaults path and then reused. If two threads
     * race, both find the same constructor and the last write stands.
     */
    @Volatile
    private var constructorRef: Constructor<ApiSeller>? = null

    /**
     * Capacity 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "ApiSeller" and 1 for
     * the closing paren.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiSeller").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSeller {
        var id: Long? = null
        var name: String? = null
        var logo: String? = null
        // A cleared bit marks a defaulted parameter that was read from the JSON
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null fails here at once. A missing key fails later, as
                        // missingProperty, only after the whole object is read.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    // This clears bit 2 (0x4), which is logo's parameter position. An explicit
                    // JSON null also clears it, so a sent null overrides logo's default.
                    _mask0 = _mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFB is -5, meaning every bit is set except 0x4. That value means logo was
        // present, so the plain constructor runs without reflection.
        if (_mask0 == 0xFFFFFFFB.toInt()) {
            val _id = id ?: throw Util.missingProperty("id", "id", reader)
            val _name = name ?: throw Util.missingProperty("name", "name", reader)
            return ApiSeller(
                id = _id,
                name = _name,
                logo = logo
            )
        } else {
            // Missing values fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<ApiSeller> = this.constructorRef ?:
            ApiSeller::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The last two arguments fill the mask and marker slots. A still-set bit makes the
            // constructor use that parameter's default.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                logo,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiSeller?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.endObject()
    }
}

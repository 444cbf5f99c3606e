/*
 * Reads and writes Leaflet objects as JSON objects for Moshi, mapping snake_case keys such as
 * page_count and valid_till to the constructor's parameters. fromJson walks the object once. It
 * sends each key through the options table to one of the delegate adapters held in fields, and it
 * keeps the values in local nullable variables. After the object closes, it builds the Leaflet
 * through the plain constructor. If leaflet_name was absent, it uses the reflective defaults
 * constructor cached in constructorRef instead. toJson writes all ten keys in a fixed order using
 * the same delegates, which are fetched from the Moshi instance once, when the adapter is
 * constructed.
 */
package cz.welnorex.portmonka.net.model.leaflets

import org.threeten.bp.ZonedDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LeafletJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Leaflet>() {
    /**
     * JSON key table. selectName returns a key's index in this list, so the order here must match
     * the branch numbers in fromJson (0 is id, 9 is regions).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "page_count",
            "leaflet_name",
            "order",
            "image_url",
            "image_url_big",
            "show_from",
            "valid_from",
            "valid_till",
            "regions",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id"
        )

    /**
     * Shared by both page_count and order.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "pageCount"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "leafletName"
        )

    /**
     * Shared by image_url and image_url_big; fromJson rejects a null result for either key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "imageUrl"
        )

    /**
     * Serves show_from, valid_from and valid_till. It is typed nullable, so fromJson checks each
     * result for null itself.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(
            ZonedDateTime::class.java,
            emptySet(),
            "showFrom"
        )

    /**
     * Built for a List of Region through MutableList, which maps to the same java.util.List at
     * runtime. The list as a whole may be null.
     */
    private val nullableListOfRegionAdapter: JsonAdapter<List<Region>?> =
        moshi.adapter<List<Region>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                Region::class.java
            ),
            emptySet(),
            "regions"
        )

    /**
     * Cached reflective handle on Leaflet's defaults constructor, filled on the first read that
     * omits leaflet_name. It is volatile so that a reference stored by one thread is seen by
     * others. Two threads racing here may both look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<Leaflet>? = null

    override fun fromJson(reader: JsonReader): Leaflet {
        // Bit mask for the defaults constructor, where a set bit means "use the default". All bits
        // start set. Only bit 2, for the third parameter leafletName, is ever cleared, and that
        // happens when leaflet_name is present.
        var mask0 = -1
        reader.beginObject()
        @Suppress("NAME_SHADOWING")
        var id: Long? = null
        @Suppress("NAME_SHADOWING")
        var pageCount: Int? = null
        @Suppress("NAME_SHADOWING")
        var leafletName: String? = null
        @Suppress("NAME_SHADOWING")
        var order: Int? = null
        @Suppress("NAME_SHADOWING")
        var imageUrl: String? = null
        @Suppress("NAME_SHADOWING")
        var imageUrlBig: String? = null
        @Suppress("NAME_SHADOWING")
        var showFrom: ZonedDateTime? = null
        @Suppress("NAME_SHADOWING")
        var validFrom: ZonedDateTime? = null
        @Suppress("NAME_SHADOWING")
        var validTill: ZonedDateTime? = null
        @Suppress("NAME_SHADOWING")
        var regions: List<Region>? = null
        // A key repeated in the object overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null on a required key fails here at once. An absent key is
                    // caught only after the loop, by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    pageCount = intAdapter.fromJson(reader)
                    if (pageCount == null) {
                        throw Util.unexpectedNull("pageCount", "page_count", reader)
                    }
                }
                2 -> {
                    leafletName = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2 only, and presence matters, not value. A body with
                    // "leaflet_name": null clears the bit and passes null. Leaving the key out
                    // keeps the bit, so Leaflet's own default applies.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                }
                5 -> {
                    imageUrlBig = stringAdapter.fromJson(reader)
                    if (imageUrlBig == null) {
                        throw Util.unexpectedNull("imageUrlBig", "image_url_big", reader)
                    }
                }
                6 -> {
                    showFrom = zonedDateTimeAdapter.fromJson(reader)
                    if (showFrom == null) {
                        throw Util.unexpectedNull("showFrom", "show_from", reader)
                    }
                }
                7 -> {
                    validFrom = zonedDateTimeAdapter.fromJson(reader)
                    if (validFrom == null) {
                        throw Util.unexpectedNull("validFrom", "valid_from", reader)
                    }
                }
                8 -> {
                    validTill = zonedDateTimeAdapter.fromJson(reader)
                    if (validTill == null) {
                        throw Util.unexpectedNull("validTill", "valid_till", reader)
                    }
                }
                // No null check and no mask bit: regions is passed straight through, so an absent
                // key and a null value both give null.
                9 -> regions = nullableListOfRegionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName consumes it before
                    // skipValue drops the value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffb only when leaflet_name was seen, so every argument is known and
        // the ordinary constructor works without reflection. Example: a body without leaflet_name
        // leaves mask0 at -1 and takes the else branch.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Leaflet(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                pageCount = pageCount ?: throw Util.missingProperty(
                    "pageCount",
                    "page_count",
                    reader
                ),
                leafletName = leafletName,
                order = order ?: throw Util.missingProperty("order", "order", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty(
                    "imageUrl",
                    "image_url",
                    reader
                ),
                imageUrlBig = imageUrlBig ?: throw Util.missingProperty(
                    "imageUrlBig",
                    "image_url_big",
                    reader
                ),
                showFrom = showFrom ?: throw Util.missingProperty("showFrom", "show_from", reader),
                validFrom = validFrom ?: throw Util.missingProperty(
                    "validFrom",
                    "valid_from",
                    reader
                ),
                validTill = validTill ?: throw Util.missingProperty(
                    "validTill",
                    "valid_till",
                    reader
                ),
                regions = regions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then return
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Leaflet>? = this.constructorRef
            // These parameter types must mirror Leaflet's primary constructor in order. They are
            // followed by one Int for the mask and by the marker type that Kotlin adds to its
            // defaults constructor. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            if (localConstructor == null) {
                localConstructor = Leaflet::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Required values still go through missingProperty. With bit 2 set in mask0, the
            // constructor ignores the passed leafletName (null) and computes its default instead.
            // The trailing null fills the marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                pageCount ?: throw Util.missingProperty("pageCount", "page_count", reader),
                leafletName,
                order ?: throw Util.missingProperty("order", "order", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                imageUrlBig ?: throw Util.missingProperty(
                    "imageUrlBig",
                    "image_url_big",
                    reader
                ),
                showFrom ?: throw Util.missingProperty("showFrom", "show_from", reader),
                validFrom ?: throw Util.missingProperty("validFrom", "valid_from", reader),
                validTill ?: throw Util.missingProperty("validTill", "valid_till", reader),
                regions,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Leaflet?,
    ) {
        // The adapter writes only objects, so null is refused; callers that need null must wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // name() is called for every key in table order, including the nullable leaflet_name and
        // regions. What a null value produces is left to the writer.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("page_count")
        intAdapter.toJson(writer, value_.pageCount)
        writer.name("leaflet_name")
        nullableStringAdapter.toJson(writer, value_.leafletName)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("image_url_big")
        stringAdapter.toJson(writer, value_.imageUrlBig)
        writer.name("show_from")
        zonedDateTimeAdapter.toJson(writer, value_.showFrom)
        writer.name("valid_from")
        zonedDateTimeAdapter.toJson(writer, value_.validFrom)
        writer.name("valid_till")
        zonedDateTimeAdapter.toJson(writer, value_.validTill)
        writer.name("regions")
        nullableListOfRegionAdapter.toJson(writer, value_.regions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Leaflet)"
}

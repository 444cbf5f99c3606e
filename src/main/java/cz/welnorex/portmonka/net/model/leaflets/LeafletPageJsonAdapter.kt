/*
 * Converts LeafletPage objects to and from JSON objects with the keys id, image_url,
 * image_url_big, link and page_number. fromJson reads each key into a local variable through
 * delegate adapters obtained once from Moshi. It builds the page through the plain constructor
 * when link was present. When link was absent, it uses the reflective defaults constructor cached
 * in constructorRef. toJson writes the five keys back in table order.
 */
package cz.welnorex.portmonka.net.model.leaflets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LeafletPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeafletPage>() {
    /**
     * selectName returns an index into this list, so the list's order fixes the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "image_url",
            "image_url_big",
            "link",
            "page_number",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id"
        )

    /**
     * Used for both image URL keys; fromJson rejects a null result for either.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "imageUrl"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "link"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "pageNumber"
        )

    /**
     * Reflective handle on LeafletPage's defaults constructor, filled lazily. It is volatile so
     * that a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<LeafletPage>? = null

    override fun fromJson(reader: JsonReader): LeafletPage {
        // A set bit means that parameter takes its default, and all bits start set. Only bit 3,
        // for the fourth parameter link, is ever cleared, and that happens when the link key
        // appears.
        var mask0 = -1
        reader.beginObject()
        @Suppress("NAME_SHADOWING")
        var id: Long? = null
        @Suppress("NAME_SHADOWING")
        var imageUrl: String? = null
        @Suppress("NAME_SHADOWING")
        var imageUrlBig: String? = null
        @Suppress("NAME_SHADOWING")
        var link: String? = null
        @Suppress("NAME_SHADOWING")
        var pageNumber: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A JSON null on a required key throws here at once. A missing key is reported
                    // later by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                }
                2 -> {
                    imageUrlBig = stringAdapter.fromJson(reader)
                    if (imageUrlBig == null) {
                        throw Util.unexpectedNull("imageUrlBig", "image_url_big", reader)
                    }
                }
                3 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 clears bit 3 only. "link": null clears the bit and passes null
                    // explicitly. Leaving link out keeps mask0 at -1, so LeafletPage's own default
                    // for link is used.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pageNumber = intAdapter.fromJson(reader)
                    if (pageNumber == null) {
                        throw Util.unexpectedNull("pageNumber", "page_number", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when link was seen, in which case the direct constructor is enough and no
        // reflection happens.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LeafletPage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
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
                link = link,
                pageNumber = pageNumber ?: throw Util.missingProperty(
                    "pageNumber",
                    "page_number",
                    reader
                )
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then return
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LeafletPage> =
                this.constructorRef ?: LeafletPage::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The constructor takes the five property types, then an Int mask and the marker type.
            // It comes from the cache, or is looked up once and stored. mask0 arrives with bit 3
            // set, so the passed null link is replaced by the default. The final null fills the
            // marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                imageUrlBig ?: throw Util.missingProperty("imageUrlBig", "image_url_big", reader),
                link,
                pageNumber ?: throw Util.missingProperty("pageNumber", "page_number", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LeafletPage?,
    ) {
        // Null is refused; wrap the adapter with nullSafe() to write nullable pages.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in table order, and link is handed to its adapter even when it is null.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("image_url_big")
        stringAdapter.toJson(writer, value_.imageUrlBig)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("page_number")
        intAdapter.toJson(writer, value_.pageNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LeafletPage)"
}

/*
 * Maps a product category JSON object with four string keys (name, img, pointto and datasrc) onto
 * CategoryResponse and back. All four are required and non-null, and one String adapter from the
 * Moshi instance reads and writes every one of them. fromJson keeps the last value of each key and
 * checks presence only after endObject, testing name, image, pointTo and dataSrc in that order.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CategoryResponse. Keys missing from the JSON fail the parse unless the property
 * is nullable or has a default; unknown keys are skipped.
 */
class CategoryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "img", "pointto", "datasrc")

    /**
     * A single instance serves all four keys, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CategoryResponse {
        var name: String? = null
        var image: String? = null
        var pointTo: String? = null
        var dataSrc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null in any of the four keys fails at that key, naming both the
                // property and its JSON key, for example image and img.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "img", reader)
                2 -> pointTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointTo", "pointto", reader)
                3 -> dataSrc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataSrc", "datasrc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name": "A", "img": "x"}, the check passes name and image, then fails on pointTo,
        // the first value still null.
        return CategoryResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            image = image ?: throw Util.missingProperty("image", "img", reader),
            pointTo = pointTo ?: throw Util.missingProperty("pointTo", "pointto", reader),
            dataSrc = dataSrc ?: throw Util.missingProperty("dataSrc", "datasrc", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with their JSON spellings, so img and pointto read back into image and
        // pointTo.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("img")
        stringAdapter.toJson(writer, value_.image)
        writer.name("pointto")
        stringAdapter.toJson(writer, value_.pointTo)
        writer.name("datasrc")
        stringAdapter.toJson(writer, value_.dataSrc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryResponse)"
}

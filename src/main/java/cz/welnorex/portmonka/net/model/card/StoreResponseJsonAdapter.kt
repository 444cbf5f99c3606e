/*
 * Converts StoreResponse to and from a JSON object whose single "data" key holds the list of
 * stores. The list's elements are handled by the Store adapter obtained from Moshi. fromJson
 * records in mask0 whether "data" was seen, then picks either the plain constructor or a defaults
 * constructor found by reflection. That constructor lookup is cached in constructorRef and reused
 * on later calls.
 */
package cz.welnorex.portmonka.net.model.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfStoreAdapter: JsonAdapter<List<Store>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Store::class.java),
            emptySet(), "stores",
        )

    @Volatile
    private var constructorRef: Constructor<StoreResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StoreResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): StoreResponse {
        var stores: List<Store>? = null

        reader.beginObject()
        // Every bit starts set, and bit 0 is cleared once "data" is read. Any bit still set marks
        // a parameter that the defaults constructor must fill from its declared default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra keys do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws instead of becoming an empty list. If "data" appears
                    // twice, the later value overwrites the earlier one.
                    stores =
                        listOfStoreAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "stores",
                            "data",
                            reader,
                        )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, which means "data" was present and the cast to a
        // non-null list holds.
        return if (mask0 == -2) {
            StoreResponse(
                stores as List<Store>,
            )
        } else {
            // Absent properties are filled in by the synthetic defaults constructor
            val localConstructorRef = this.constructorRef
            (if (localConstructorRef == null) {
                // The lookup runs once and its result is cached. Two threads racing here both find
                // the same constructor, so the later write only replaces it with an equal one.
                StoreResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            } else {
                localConstructorRef
            }).newInstance(
                stores,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: StoreResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfStoreAdapter.toJson(
            writer,
            value.stores,
        )
        writer.endObject()
    }
}

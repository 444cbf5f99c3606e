/*
 * Maps a JSON price object with amount, currency_code and currency_sign to a Price and back
 * through Moshi, translating the snake_case keys to camelCase properties. fromJson gathers values
 * in any key order into nullable locals, skips unknown keys, and constructs the Price only once
 * all three are present. toJson writes the keys back in fixed snake_case form.
 */
package cz.welnorex.portmonka.net.model.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "currency_code", "currency_sign")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")

    override fun fromJson(reader: JsonReader): Price {
        var amount: Double? = null
        var currencyCode: String? = null
        var currencySign: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys, such as an extra server field, are skipped name and value
                    // together so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    currencyCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currencyCode", "currency_code", reader)
                }
                2 -> {
                    currencySign =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currencySign", "currency_sign", reader)
                }
            }
        }
        reader.endObject()
        // If a key was never seen, for example when the object holds only amount, missingProperty
        // throws for currencyCode before the constructor runs.
        return Price(
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            currencyCode ?: throw Util.missingProperty("currencyCode", "currency_code", reader),
            currencySign ?: throw Util.missingProperty("currencySign", "currency_sign", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        // The key names written here must match the options list, or a written Price would not
        // read back.
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("currency_sign")
        stringAdapter.toJson(writer, value.currencySign)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Price)") }
    }
}

/*
 * Decodes the options block: an optional country plus two required lists, "fcm" and "terms". Each
 * list element goes through moshi's adapter for Fcm or Term. An empty array is valid, but an
 * absent or null list aborts the read. toJson writes all three keys in the order country, fcm,
 * terms.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Options>() {
  /**
   * The index order, 0 country, 1 fcm and 2 terms, must line up with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "fcm", "terms")

  private val nullableCountryAdapter: JsonAdapter<Country?> = moshi.adapter(Country::class.java,
      emptySet(), "country")

  /**
   * Types.newParameterizedType keeps the element type, which a raw List class would lose, so each
   * element is decoded as Fcm.
   */
  private val listOfFcmAdapter: JsonAdapter<List<Fcm>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Fcm::class.java), emptySet(), "fcm")

  private val listOfTermAdapter: JsonAdapter<List<Term>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Term::class.java), emptySet(),
      "terms")

  override fun fromJson(reader: JsonReader): Options {
    var country: Country? = null
    var fcm: List<Fcm>? = null
    var terms: List<Term>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Country may be null or absent; either way Options receives null, and no error is raised.
        0 -> country = nullableCountryAdapter.fromJson(reader)
        1 -> fcm = listOfFcmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fcm", "fcm",
            reader)
        2 -> terms = listOfTermAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms",
            "terms", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Options(
        country = country,
        fcm = fcm ?: throw Util.missingProperty("fcm", "fcm", reader),
        terms = terms ?: throw Util.missingProperty("terms", "terms", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Options?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    // A null country is written as a JSON null or left out, depending on the writer's
    // serializeNulls flag.
    nullableCountryAdapter.toJson(writer, value.country)
    writer.name("fcm")
    listOfFcmAdapter.toJson(writer, value.fcm)
    writer.name("terms")
    listOfTermAdapter.toJson(writer, value.terms)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Options").append(')') }
}

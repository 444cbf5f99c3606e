/*
 * Reads and writes Barcode as a JSON object, using a null-accepting string adapter for altText and
 * a strict one for the other three members. fromJson keeps the last value per member and skips
 * unknown ones. An absent or null altText simply yields null, while a null or missing format,
 * message or messageEncoding throws.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BarcodeJsonAdapter(moshi: Moshi) : JsonAdapter<Barcode>() {
    
    
    
    /**
     * The position in this list is the index selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("altText",
                        "format",
		        "message",
		        "messageEncoding")
    
    private val nullableStringAdapter =
				moshi.adapter<String?>(String::class.java,
				        emptySet(),
	        "altText")
  
    private val stringAdapter =
			moshi.adapter<String>(String::class.java,
			        emptySet(),
	        "format")
  
    
     override  fun fromJson(reader: JsonReader): Barcode {
				reader.beginObject()
				var altText: String? = null
        var format: String? = null
				var message: String? = null
				var messageEncoding: String? = null
    
		while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // No null check here: {"altText":null} leaves altText null and reading continues.
        0 -> altText = nullableStringAdapter.fromJson(reader)
        1 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
                        "format",
						reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
        3 -> messageEncoding = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageEncoding",
				        "messageEncoding",
						reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    
    reader.endObject()
// Missing required members are reported only after the whole object is read; for example,
// {"format":"x","message":"y"} throws for messageEncoding.
@Suppress("USELESS_ELVIS")
        return Barcode(
		                altText,
                format ?: throw Util.missingProperty("format", "format", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                messageEncoding ?: throw Util.missingProperty("messageEncoding", "messageEncoding", reader)
        ) 
  }

    
     /**
      * Writes the four members in a fixed order; a null Barcode throws rather than writing JSON
      * null.
      */
     override  fun toJson(writer: JsonWriter, value: Barcode?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
			writer.beginObject()
			writer.name("altText")
  nullableStringAdapter.toJson(writer, value.altText)
          
          writer.name("format")
          
          stringAdapter.toJson(writer, value.format)
          writer.name("message")
          
          stringAdapter.toJson(writer, value.message)
          writer.name("messageEncoding")
          
          stringAdapter.toJson(writer, value.messageEncoding)
          writer.endObject()
  }

    
   /**
    * Returns "GeneratedJsonAdapter(Barcode)"; 29 is only the initial buffer size.
    */
   override  fun toString(): String {
      return StringBuilder(29).let {
          val sb = it
          sb.append("GeneratedJsonAdapter").append('(').append("Barcode").append(')')
          sb.toString()
  }
  }
}

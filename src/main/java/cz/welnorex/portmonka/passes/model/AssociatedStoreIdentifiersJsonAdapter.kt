/*
 * Reads and writes AssociatedStoreIdentifiers as a JSON object with four required string members,
 * all handled by one shared string adapter. fromJson matches names through the prepared options,
 * keeps the last value seen for each member and skips unknown members. It builds the object only
 * after the closing brace, so both explicit nulls and absent members raise errors.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssociatedStoreIdentifiersJsonAdapter(moshi: Moshi) : JsonAdapter<AssociatedStoreIdentifiers>() {
    
    
    
    /**
     * The order here gives the selectName results 0 to 3 that fromJson switches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
		        "packageUrl",
		        "iconUrl",
		        "packageName",
		        "description")
    
    private val stringAdapter =
			moshi.adapter<String>(String::class.java,
			        emptySet(),
	        "packageUrl")
  
    
     override  fun fromJson(reader: JsonReader): AssociatedStoreIdentifiers {
				reader.beginObject()
				var packageUrl: String? = null
				var iconUrl: String? = null
				var packageName: String? = null
				var description: String? = null
    
		while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null fails at once: {"packageUrl":null} throws unexpectedNull before the
        // rest of the object is read.
        0 -> packageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageUrl", "packageUrl",
                        reader)
        1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
				        "iconUrl",
						reader)
        2 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
				        "packageName",
						reader)
				        3
						-> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
						reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    
    reader.endObject()
// Any member never seen is reported here: an object with only packageUrl, iconUrl and packageName
// throws missingProperty for description.
@Suppress("USELESS_ELVIS")
        return AssociatedStoreIdentifiers(
                packageUrl ?: throw Util.missingProperty("packageUrl", "packageUrl", reader),
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                packageName ?: throw Util.missingProperty("packageName", "packageName", reader),
                description ?: throw Util.missingProperty("description", "description", reader)
        ) 
  }

    
     /**
      * Writes all four members in a fixed order; a null value throws instead of writing JSON null.
      */
     override  fun toJson(writer: JsonWriter,
		                                         value: AssociatedStoreIdentifiers?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
			writer.beginObject()
      writer.name("packageUrl")
          
          stringAdapter.toJson(writer, value.packageUrl)
          writer.name("iconUrl")
          
          stringAdapter.toJson(writer, value.iconUrl)
          writer.name("packageName")
          
          stringAdapter.toJson(writer, value.packageName)
          writer.name("description")
          
          stringAdapter.toJson(writer, value.description)
          writer.endObject()
  }

    
   /**
    * Returns "GeneratedJsonAdapter(AssociatedStoreIdentifiers)"; 48 is only the initial buffer
    * size.
    */
   override  fun toString(): String {
      return StringBuilder(48).let {
          val sb = it
          sb.append("GeneratedJsonAdapter").append('(').append("AssociatedStoreIdentifiers").append(')')
          sb.toString()
  }
  }
}

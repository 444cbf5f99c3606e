/*
 * Holds the four required text values of an associated store entry, read from and written to JSON
 * under the same names.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssociatedStoreIdentifiers(
	
	@Json(name = "packageUrl")
	val packageUrl: String,
	
	@Json(name = "iconUrl")
	val iconUrl: String,
	
	@Json(name = "packageName")
	val packageName: String,
	
	@Json(name = "description")
	val description: String
)

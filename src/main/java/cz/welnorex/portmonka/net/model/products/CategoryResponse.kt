/*
 * Describes one category as decoded from JSON by Moshi, renaming the short JSON keys to Kotlin
 * names.
 */
package cz.welnorex.portmonka.net.model.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryResponse(

	@Json(name="name")
	val name: String,

	@Json(name="img")
	val image: String,

	@Json(name="pointto")
	val pointTo: String,

	@Json(name="datasrc")
	val dataSrc: String
)

/*
 * Barcode data as read from JSON: altText may be null or absent, while format, message and
 * messageEncoding are required.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Barcode(
	
	@Json(name = "altText")
	var altText: String?,
	
	@Json(name = "format")
	var format: String,
	
	@Json(name = "message")
	var message: String,
	
	@Json(name = "messageEncoding")
	var messageEncoding: String
)

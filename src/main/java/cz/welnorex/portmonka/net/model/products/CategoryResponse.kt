package cz.welnorex.portmonka.net.model.products

import y3.p
import y3.s

/**
 * Same first four fields as SubcategoriesResponseItem, but without counts, price or sellers.
 */
@s(generateAdapter = true)
data class CategoryResponse(

	@p(name="name")
	val name: String,

	@p(name="img")
	val image: String,

	@p(name="pointto")
	val pointTo: String,

	@p(name="datasrc")
	val dataSrc: String
)

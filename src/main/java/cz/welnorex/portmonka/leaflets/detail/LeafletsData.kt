package cz.welnorex.portmonka.leaflets.detail

/**
 * Every field has a default, so LeafletsData() can be built without arguments.
 */
data class LeafletsData(val leafletName: String = "", val validFrom: y8.r = y8.r.c0(), val validTill: y8.r = y8.r.c0(), val imageUrl: String = "")

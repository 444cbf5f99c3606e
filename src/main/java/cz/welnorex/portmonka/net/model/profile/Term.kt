/*
 * One consent term: the TermOption it concerns and whether its state is on; Options scans lists of
 * these.
 */
package cz.welnorex.portmonka.net.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Term(
    @Json(name = "option") val option: TermOption,
    @Json(name = "state") val state: Boolean
)

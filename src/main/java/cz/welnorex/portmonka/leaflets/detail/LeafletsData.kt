/*
 * Leaflet summary whose text fields default to empty and whose validity dates both default to the
 * moment the object is constructed.
 */
package cz.welnorex.portmonka.leaflets.detail

import org.threeten.bp.ZonedDateTime

data class LeafletsData(val leafletName: String = "", val validFrom: ZonedDateTime = ZonedDateTime.now(), val validTill: ZonedDateTime = ZonedDateTime.now(), val imageUrl: String = "")

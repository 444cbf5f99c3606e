/*
 * Holds one leaflet list entry with its seller entity embedded, so the grid reads the logo and
 * colour straight from seller. The nullable fields default to null.
 */
package cz.welnorex.portmonka.leaflets

import cz.welnorex.portmonka.data.seller.SellerDataEntity
import org.threeten.bp.ZonedDateTime

data class LeafletList(

    val id: Long,

    val countryId: Long,

    val order: Int? = null,

    val category: Int? = null,

    val title: String,

    val sellerId: Long,

    val createdAt: ZonedDateTime,

    val updatedAt: ZonedDateTime,

    val leafletCount: Int? = null,

    val link: String? = null,

    val showLink: Boolean,

    val regionFilter: Boolean,

    val seller: SellerDataEntity
)

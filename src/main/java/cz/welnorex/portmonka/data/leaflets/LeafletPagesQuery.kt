/*
 * Loads all pages of one leaflet within one campaign on a raw SQLite connection and builds the
 * page entities row by row. Column positions are looked up by name once, before stepping begins,
 * and each row then reads its values at those positions. The use block closes the statement even
 * if the mapping throws.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class LeafletPagesQuery(
    private val leafletId: Long,
    private val campaignId: Long
) : (SQLiteConnection) -> List<LeafletPageEntity> {

    override fun invoke(connection: SQLiteConnection): List<LeafletPageEntity> =
        connection.prepare(
            """
        SELECT *
        FROM leaflet_page_entity lp
        WHERE lp.leafletId = ? AND lp.campaignId = ?
    """
        ).use { statement ->
            buildList {
                // Binding follows the placeholder order: the leaflet id first, then the campaign
                // id.
                statement.bindLong(1, leafletId)
                statement.bindLong(2, campaignId)
                // getColumnIndexOrThrow throws when a named column is missing from the SELECT *
                // result, so a schema without one of these columns fails before any row is read.
                val _columnIndexOfId =
                    getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfLeafletId =
                    getColumnIndexOrThrow(statement, "leafletId")
                val _columnIndexOfCampaignId =
                    getColumnIndexOrThrow(statement, "campaignId")
                val _columnIndexOfImageUrl =
                    getColumnIndexOrThrow(statement, "imageUrl")
                val _columnIndexOfImageUrlBig =
                    getColumnIndexOrThrow(statement, "imageUrlBig")
                val _columnIndexOfLink =
                    getColumnIndexOrThrow(statement, "link")
                val _columnIndexOfPageNumber =
                    getColumnIndexOrThrow(statement, "pageNumber")
                val _columnIndexOfCountryId =
                    getColumnIndexOrThrow(statement, "countryId")
                // When no row matches, the loop never runs and the returned list is empty.
                while (statement.step()) {
                    // Only link is checked for null; the other text columns are read directly.
                    // pageNumber is read as a Long and narrowed with toInt.
                    val _item: LeafletPageEntity = LeafletPageEntity(
                        id = statement.getLong(_columnIndexOfId),
                        leafletId = statement.getLong(_columnIndexOfLeafletId),
                        campaignId = statement.getLong(_columnIndexOfCampaignId),
                        imageUrl = statement.getText(_columnIndexOfImageUrl),
                        imageUrlBig = statement.getText(_columnIndexOfImageUrlBig),
                        link = if (statement.isNull(_columnIndexOfLink))
                            null
                        else
                            statement.getText(_columnIndexOfLink),
                        pageNumber = statement.getLong(_columnIndexOfPageNumber).toInt(),
                        countryId = statement.getLong(_columnIndexOfCountryId)
                    )
                    add(_item)
                }
            }
        }
}

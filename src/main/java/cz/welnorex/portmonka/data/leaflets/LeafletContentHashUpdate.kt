/*
 * Writes the content hash of one leaflet, keyed by both campaign id and leaflet id. A null hash
 * clears the column, and no row changes when the pair does not exist.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.sqlite.SQLiteConnection

class LeafletContentHashUpdate(
    private val campaignId: Long,
    private val leafletId: Long,
    private val contentHash: String?
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            """
        UPDATE leaflet_entity
        SET contentHash = ?
        WHERE leaflet_entity.campaignId = ? AND leaflet_entity.id = ?
    """
        ).use { statement ->
            if (contentHash == null) {
                // Bind order follows the placeholders: the hash first, then the campaign id, then
                // the leaflet id.
                statement.bindNull(1)
            } else {
                statement.bindText(1, contentHash)
            }
            statement.bindLong(2, campaignId)
            statement.bindLong(3, leafletId)
            statement.step()
        }
    }
}

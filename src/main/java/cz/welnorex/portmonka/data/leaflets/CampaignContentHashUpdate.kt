/*
 * Writes one campaign's content hash by id on a raw SQLite connection. A null hash clears the
 * column, and an unknown id changes no row.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.sqlite.SQLiteConnection

class CampaignContentHashUpdate(
    private val contentHash: String?,
    private val campaignId: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            """
        UPDATE leaflet_campaign_entity
        SET contentHash = ?
        WHERE leaflet_campaign_entity.id = ?
    """
        ).use { statement ->
            if (contentHash == null) {
                // A null hash is bound as SQL NULL, since bindText takes only a non-null string.
                statement.bindNull(1)
            } else {
                statement.bindText(1, contentHash)
            }
            statement.bindLong(2, campaignId)
            statement.step()
        }
    }
}

/*
 * Reads one campaign's stored content hash by id on a raw SQLite connection, returning null when
 * no row matches or the column holds null.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.sqlite.SQLiteConnection

class CampaignContentHashQuery(
    private val campaignId: Long
) : (SQLiteConnection) -> String? {

    override fun invoke(connection: SQLiteConnection): String? {
        connection.prepare("SELECT contentHash FROM leaflet_campaign_entity lc WHERE lc.id = ?").use { statement ->
            statement.bindLong(1, campaignId)
            return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
        }
    }
}

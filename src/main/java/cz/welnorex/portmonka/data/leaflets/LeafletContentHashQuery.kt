/*
 * Reads one leaflet's stored content hash on a raw SQLite connection, keyed by both campaign id
 * and leaflet id. It returns null when no row matches or when the column holds null.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.sqlite.SQLiteConnection

class LeafletContentHashQuery(
    private val campaignId: Long,
    private val leafletId: Long
) : (SQLiteConnection) -> String? {

    override fun invoke(connection: SQLiteConnection): String? {
        connection.prepare("SELECT contentHash FROM leaflet_entity l WHERE l.campaignId = ? AND l.id = ?").use { statement ->
            statement.bindLong(1, campaignId)
            statement.bindLong(2, leafletId)
            return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
        }
    }
}

/*
 * Sets the stored leaflet campaign hash of one country to null on a raw SQLite connection, given
 * the country id; an absent id changes no row.
 */
package cz.welnorex.portmonka.data.leaflets

import androidx.sqlite.SQLiteConnection

class ClearCountryHashStatement(
    private val countryId: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            """
        UPDATE country_entity
        SET leafletCampaignHash = null
        WHERE country_entity.id = ?
    """
        ).use { statement ->
            statement.bindLong(1, countryId)
            statement.step()
        }
    }
}

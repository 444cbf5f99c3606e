package cz.welnorex.portmonka.data.leaflets

import androidx.sqlite.SQLiteConnection
import org.threeten.bp.ZonedDateTime

// detailHash is accepted but not used by the query.
class LeafletsByCampaignQuery(
    private val database: LeafletDaoImpl,
    private val campaignId: Long,
    detailHash: ZonedDateTime
) : (SQLiteConnection) -> List<LeafletEntity> {

    /**
     * Delegates to the DAO query, so the session-country filter still applies.
     */
    override fun invoke(connection: SQLiteConnection): List<LeafletEntity> =
        database.getLeafletsByCampaignId(campaignId)
}

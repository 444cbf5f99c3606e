package cz.welnorex.portmonka.data.leaflets

import androidx.sqlite.SQLiteConnection

// kind 0 maps a campaign to an entity; any other kind marks the user with id ownerId as logged in.
class LeafletCampaignMapper(
    private val ownerId: Long,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Any input other than a LeafletCampaign throws ClassCastException here.
                val dto = p1 as cz.welnorex.portmonka.net.model.leaflets.LeafletCampaign
                LeafletCampaignEntity(dto, ownerId)
            }

            else -> {
                val connection = p1 as SQLiteConnection
                connection.prepare("UPDATE user_entity SET isLoggedIn = 1 WHERE user_entity.id = ?").use { statement ->
                    statement.bindLong(1, ownerId)
                    statement.step()
                    // Unit is returned whether or not any user row was updated.
                    Unit
                }
            }
        }
}

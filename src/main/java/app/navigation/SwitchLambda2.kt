/*
 * Maps a kind code to one single-argument callback for navigation, database and list code.
 * Depending on the kind, it builds navigation options, loads the current session's country row,
 * derives a campaign item's key, or tests whether a pass has remote data. Kinds 1 and 2 forward to
 * other routines, kind 0 always throws NullPointerException, and any code above 6 falls to the
 * final branch.
 */
package app.navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.koin.NavigationLambda
import app.pass.db.PassWithFields
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.general.CountryEntity
import cz.welnorex.portmonka.leaflets.campaign.CampaignItem

class SwitchLambda2(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> throw NullPointerException()
            1 -> NavController.f(p1 as AnimBuilder)
            2 -> NavGraphBuilder.a(p1 as NavDestination)
            3 -> {
                val receiver = p1 as NavOptionsBuilder
                // Pops the back stack up to the feed graph, and single-top launching keeps a
                // second copy of the destination from being stacked on top of an identical one.
                receiver.popUpTo(R.id.feed_graph, NavigationLambda(4))
                receiver.launchSingleTop = true
                Unit
            }
            4 -> {
                // country of the user that owns the current session
                val connection = p1 as SQLiteConnection
                val statement: SQLiteStatement = connection.prepare("\n        SELECT * \n        FROM COUNTRY_ENTITY\n        WHERE id = (\n            SELECT countryId \n            FROM user_entity u\n            WHERE u.id = (\n                SELECT u.id \n                FROM user_entity u \n                INNER JOIN session_entity s on u.id = s.userId \n                LIMIT 1\n            )\n        )\n        ")
                try {
                    // Column indexes are resolved before stepping, so if any of these four columns
                    // is missing the call throws before a row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val countryCodeIndex = getColumnIndexOrThrow(statement, "countryCode")
                    val loyaltyProgramsHashIndex = getColumnIndexOrThrow(statement, "loyaltyProgramsHash")
                    val leafletCampaignHashIndex = getColumnIndexOrThrow(statement, "leafletCampaignHash")
                    // No row means no user has a session, or that user's country id matches no
                    // country; the call then throws instead of returning null. Only the first row
                    // is read.
                    if (!statement.step()) {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <cz.welnorex.portmonka.`data`.general.CountryEntity>.")
                    }
                    val id = statement.getLong(idIndex)
                    val countryCode = statement.getText(countryCodeIndex)
                    val entity = CountryEntity(id, countryCode)
                    // The two hash columns may be NULL and are stored as null, while id and
                    // countryCode are read without a null check.
                    if (statement.isNull(loyaltyProgramsHashIndex)) {
                        entity.loyaltyProgramsHash = null
                    } else {
                        entity.loyaltyProgramsHash = statement.getText(loyaltyProgramsHashIndex)
                    }
                    if (statement.isNull(leafletCampaignHashIndex)) {
                        entity.leafletCampaignHash = null
                    } else {
                        entity.leafletCampaignHash = statement.getText(leafletCampaignHashIndex)
                    }
                    entity
                } finally {
                    // Closing in finally releases the statement on both the return path and the
                    // throw path.
                    statement.close()
                }
            }
            5 -> (p1 as CampaignItem).itemKey()
            6 -> (p1 as PassWithFields).pass.remoteData != null
            else -> {
                p1 as String
                Unit
            }
        }
    }
}

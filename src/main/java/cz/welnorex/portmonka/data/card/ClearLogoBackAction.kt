/*
 * Connection callback that sets logoBack to NULL on the loyalty_card_entity row with the given id;
 * an id with no row changes nothing.
 */
package cz.welnorex.portmonka.data.card

import androidx.sqlite.SQLiteConnection

class ClearLogoBackAction(private val cardId: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            """
    UPDATE loyalty_card_entity
    SET logoBack = NULL
    WHERE id = ?
    """,
        ).use { statement ->
            statement.bindLong(1, cardId)
            statement.step()
        }
    }
}

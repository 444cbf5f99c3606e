/*
 * Deletes the loyalty card row with the matching id and always closes the prepared statement. An
 * id with no row deletes nothing and still returns Unit.
 */
package cz.welnorex.portmonka.data.card

import androidx.sqlite.SQLiteConnection

internal class DeleteLoyaltyCardFunction(
    val id: Long,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        val _sql = "DELETE FROM loyalty_card_entity WHERE loyalty_card_entity.id = ?"
        val _stmt = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}

/*
 * Runs the seller storeContentHash lookup by hand on the connection passed to invoke. It returns
 * the text value, or null when no seller matches or the column is null, and the statement is
 * closed on every path.
 */
package cz.welnorex.portmonka.data.card

import androidx.sqlite.SQLiteConnection

internal class StoreContentHashQuery(
    val sellerId: Long,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        val _sql = "\n        SELECT storeContentHash\n        FROM seller_entity s\n        WHERE s.id = ?\n    "
        val _stmt = _connection.prepare(_sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, sellerId)
            // Only the first row is read, and step returning false means no seller has that id.
            val _result = if (_stmt.step()) {
                if (_stmt.isNull(0)) {
                    null
                } else {
                    _stmt.getText(0)
                }
            } else {
                null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}

/*
 * Writes an access and refresh token pair to the user_entity row with the given id, using an
 * already open SQLiteConnection.
 */
package cz.welnorex.portmonka.data.user

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UserTokenUpdate(
    val userId: Long,
    val accessToken: String,
    val refreshToken: String
) : Function1<SQLiteConnection, Unit> {

    override operator fun invoke(connection: SQLiteConnection) {
        val _sql: String = """
        UPDATE user_entity
        SET accessToken = ?, refreshToken = ?
        WHERE user_entity.id = ?
    """
        // The statement is closed in finally, so a failing bind or step still releases it.
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            // Indexes start at 1 and follow the order of the ? placeholders: access token, refresh
            // token, then id.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, accessToken)
            _argIndex = 2
            _stmt.bindText(_argIndex, refreshToken)
            _argIndex = 3
            _stmt.bindLong(_argIndex, userId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}

/*
 * Implements SettingsDao over a RoomDatabase by running each query string through Room's
 * connection helpers. Each read prepares a statement, steps once and turns the first column into a
 * Boolean. Each update prepares a statement and steps it once to execute. All statements are
 * closed in a finally block, so a failing step still releases them. The Flow reads use createFlow,
 * which re-runs the query when a watched table changes. The other methods use performBlocking,
 * which holds the caller until the SQL finishes.
 */
package cz.welnorex.portmonka.data.settings

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

class SettingsDaoImpl(
    private val db: RoomDatabase
) : SettingsDao() {

    override fun isFullBrightnessSetFlow(): Flow<Boolean> {
        val _sql: String = """
        SELECT u.isFullBrightnessSet
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """
        // Both tables are watched, so the flow re-emits when the user's flag changes and also when
        // the session row changes. The false argument means the query runs without a transaction.
        return createFlow(db, false, arrayOf("user_entity", "session_entity")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Boolean
                // step() returns false when no session row exists or the session's user is
                // missing. That case yields false rather than an error, so missing data reads the
                // same as a stored 0.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    // SQLite stores the flag as an integer: 0 gives false, and any other value,
                    // such as 1 or 2, gives true.
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * This has the same shape as the brightness flow, but the SQL joins session to user to find
     * the row; it still watches both tables.
     */
    override fun getNotificationsOnFlow(): Flow<Boolean> {
        val _sql: String = """
        SELECT areNotificationsOn
        FROM user_entity u
        WHERE u.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
        return createFlow(db, false, arrayOf("user_entity", "session_entity")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun isFullBrightnessSet(): Boolean {
        val _sql: String = """
        SELECT u.isFullBrightnessSet
        FROM user_entity u
        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)
    """
        // The arguments (true, false) request a read-only connection without a transaction. The
        // lambda's Boolean becomes the method's return value.
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun setCountryIdToOne() {
        val _sql: String = """
        UPDATE user_entity
        SET countryId = 1
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """
        // The arguments (false, true) request a writable connection inside a transaction. step()
        // executes the UPDATE, and its Boolean is dropped because the method returns Unit, so the
        // caller cannot tell whether zero rows matched.
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun setCountryIdToTwo() {
        val _sql: String = """
        UPDATE user_entity
        SET countryId = 2
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """
        // This is identical to setCountryIdToOne except for the fixed id written.
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun disableNewsletter() {
        val _sql: String = """
        UPDATE user_entity
        SET isNewsLetterOn = 0
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
        // The newsletter and notification updates find the user through the join subquery,
        // matching the SQL declared in SettingsDao.
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun enableNewsletter() {
        val _sql: String = """
        UPDATE user_entity
        SET isNewsLetterOn = 1
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun disableNotifications() {
        val _sql: String = """
        UPDATE user_entity
        SET areNotificationsOn = 0
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun enableNotifications() {
        val _sql: String = """
        UPDATE user_entity
        SET areNotificationsOn = 1
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun disableFullBrightness() {
        val _sql: String = """
        UPDATE user_entity
        SET isFullBrightnessSet = 0
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun enableFullBrightness() {
        val _sql: String = """
        UPDATE user_entity
        SET isFullBrightnessSet = 1
        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)
    """
        return performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {

        /**
         * Reports that this DAO needs no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    }
}

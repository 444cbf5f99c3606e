/*
 * Sets autoUpdate on pass_table rows whose uuid equals passUuid, using one prepared UPDATE on a
 * connection passed in as Any, and returns Unit.
 */
package cz.welnorex.portmonka.passes.persistence

class AutoUpdateWriter(
    val autoUpdate: Boolean,
    val passUuid: String,
) : (Any) -> Any? {
    override fun invoke(connection: Any): Any? {
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val autoUpdateValue = if (autoUpdate) 1 else 0
        val uuid = passUuid
        val sqliteConnection = connection as androidx.sqlite.SQLiteConnection
        val statement =
            sqliteConnection.prepare("\n        UPDATE pass_table\n        SET autoUpdate = ?\n        WHERE uuid = ?\n    ")
        try {
            statement.bindLong(1, autoUpdateValue.toLong())
            statement.bindText(2, uuid)
            statement.step()
        } finally {
            statement.close()
        }
        return kotlin.Unit
    }
}

/*
 * Tells Room how to create, drop, open and check version 1 of a database that holds one table of
 * pass states per category. On a fresh database Room calls createAllTables, which also writes the
 * identity hash into room_master_table. dropAllTables and onPreMigrate support rebuilds and
 * migrations, and onOpen connects the database's invalidation tracker to the connection.
 * onValidateSchema builds the expected description of the table and compares it with the one read
 * from disk; a mismatch stops the database from opening.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class PassItemSettingsOpenDelegate(
    private val database: PassItemSettingsDatabase_Impl,
) : RoomOpenDelegate(1, "43276ac71cfc4158c3ae11abe561a740", "cd46293573310b269716abd509385661") {

    override fun createAllTables(connection: SQLiteConnection) {
        // The composite primary key (category, passId) allows at most one row per pass in each
        // category. Inserting a duplicate pair conflicts with the existing row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pass_list_settings_table` (`category` INTEGER NOT NULL, `passId` TEXT NOT NULL, `passState` INTEGER NOT NULL, PRIMARY KEY(`category`, `passId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room reads this row (id 42) when it opens the database and compares the stored hash with
        // the identity hash given to the constructor, to detect a schema that changed without a
        // migration.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43276ac71cfc4158c3ae11abe561a740')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `pass_list_settings_table`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // Without this step, observers of queries on pass_list_settings_table would not be told
        // when the table changes.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val columnsPassListSettingsTable = mutableMapOf<String, TableInfo.Column>()
        // The fourth argument is the column's position in the primary key: category is 1, passId
        // is 2, and passState is 0 because it is not part of the key.
        columnsPassListSettingsTable["category"] = TableInfo.Column("category", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        columnsPassListSettingsTable["passId"] = TableInfo.Column("passId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        columnsPassListSettingsTable["passState"] = TableInfo.Column("passState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val foreignKeysPassListSettingsTable = mutableSetOf<TableInfo.ForeignKey>()
        val indicesPassListSettingsTable = mutableSetOf<TableInfo.Index>()
        val infoPassListSettingsTable = TableInfo("pass_list_settings_table", columnsPassListSettingsTable, foreignKeysPassListSettingsTable, indicesPassListSettingsTable)
        val existingPassListSettingsTable = TableInfo.read(connection, "pass_list_settings_table")
        // TableInfo equality compares the columns, foreign keys and indices. The failure message
        // shows the expected and found descriptions side by side for diagnosis.
        return if (infoPassListSettingsTable != existingPassListSettingsTable) {
            ValidationResult(false, "pass_list_settings_table(cz.welnorex.portmonka.passes.model.entities.PassItemSettingsEntity).\n Expected:\n$infoPassListSettingsTable\n Found:\n$existingPassListSettingsTable")
        } else {
            ValidationResult(true, null)
        }
    }
}

/*
 * Room database for the cash-back data. It hands out the two DAOs, lists the four tables for
 * invalidation tracking and clearing, and opens through OpenDelegate, which creates, drops and
 * validates the tables. Every table definition comes from COLUMNS, so createAllTables and
 * onValidateSchema build their SQL and their expected schema from the same data. TABLES, taken
 * from it, fixes the order of create, drop and clear.
 */
package cz.welnorex.portmonka.vratnepenize.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dao.CashbackDao
import dao.CashbackDao_Impl
import dao.StoreDao
import dao.StoreDao_Impl
import kotlin.reflect.KClass

class VratnePenizeDatabase_Impl : VratnePenizeDatabase() {
    /**
     * Each DAO is built on its first request, and the same instance is returned afterwards.
     */
    private val _storeDao: Lazy<StoreDao> = lazy { StoreDao_Impl(this) }
    private val _cashbackDao: Lazy<CashbackDao> = lazy { CashbackDao_Impl(this) }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        ArrayList<Migration>()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        LinkedHashSet<KClass<out AutoMigrationSpec>>()

    /**
     * No shadow tables and no views; only the four TABLES are observed.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), *TABLES)

    override fun createOpenDelegate(): RoomOpenDelegateMarker = OpenDelegate()

    override fun storeDao(): StoreDao = _storeDao.value

    override fun cashbackDao(): CashbackDao = _cashbackDao.value

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = linkedMapOf(
        StoreDao::class to StoreDao_Impl.getRequiredConverters(),
        CashbackDao::class to CashbackDao_Impl.getRequiredConverters(),
    )

    override fun clearAllTables() {
        // false because no table declares foreign keys, so clearing needs no foreign-key handling.
        super.performClear(false, *TABLES)
    }

    /**
     * Creates and validates the four tables at version 3; the identity hash is also written into
     * room_master_table, so the two change together.
     */
    private inner class OpenDelegate : RoomOpenDelegate(3, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // Example: Store yields `categories` TEXT, ..., `retailerId` INTEGER NOT NULL, ...,
            // PRIMARY KEY(`retailerId`). The key is the first NOT NULL column, so each table needs
            // at least one, or first throws.
            COLUMNS.forEach { (table, columns) ->
                val definitions = columns.joinToString(", ") { (name, type, notNull) -> "`$name` $type" + if (notNull) " NOT NULL" else "" }
                connection.execSQL("CREATE TABLE IF NOT EXISTS `$table` ($definitions, PRIMARY KEY(`${columns.first { it.third }.first}`))")
            }
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // The row with id 42 is replaced on every create, so the table keeps a single hash
            // row.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            // Starts invalidation tracking on the opened connection so that observers of these
            // tables learn of writes.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            // Removes FTS sync triggers before the migration steps run.
            dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        /** Compares each table with its entity; the first mismatch fails the open. */
        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            COLUMNS.forEach { (table, columns) ->
                // The one NOT NULL column of each table is its primary key.
                val expected = TableInfo(table, columns.associate { (name, type, notNull) ->
                    name to TableInfo.Column(name, type, notNull, if (notNull) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
                }, emptySet(), emptySet())
                // Reads the table's actual columns, keys and indices from the database.
                val found = TableInfo.read(connection, table)
                if (expected != found) {
                    // Example: a Store table without `visits` gives "Store(entity.Store)."
                    // followed by both schemas, and the remaining tables are not checked.
                    return RoomOpenDelegate.ValidationResult(false, "$table(entity.$table).\n Expected:\n$expected\n Found:\n$found")
                }
            }
            // Reached only when all four tables match.
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }

    companion object {
        /**
         * Written into room_master_table and passed to RoomOpenDelegate; a stored hash that
         * differs from it fails the open.
         */
        private const val IDENTITY_HASH = "a9c2aba2871188252f19b6920fa99dd7"

        /** Each entity's table with its columns (name, SQL type, NOT NULL), as the entities declare them. */
        private val COLUMNS: Map<String, List<Triple<String, String, Boolean>>> = linkedMapOf(
            "Store" to listOf(
                Triple("categories", "TEXT", false), Triple("confirmPeriod", "TEXT", false),
                Triple("description", "TEXT", false), Triple("discount", "TEXT", false),
                Triple("isTop10", "INTEGER", false), Triple("logo", "TEXT", false),
                Triple("retailerId", "INTEGER", true), Triple("status", "TEXT", false),
                Triple("title", "TEXT", false), Triple("urlRetailer", "TEXT", false),
                Triple("visits", "INTEGER", false),
            ),
            "Cashback" to listOf(Triple("id", "INTEGER", true)),
            "Transaction" to listOf(Triple("transactionId", "INTEGER", true)),
            "StoreCategory" to listOf(
                Triple("categoryId", "INTEGER", true), Triple("description", "TEXT", false),
                Triple("name", "TEXT", false), Triple("orderNumber", "INTEGER", false),
                Triple("orderNumber2", "INTEGER", false), Triple("parentId", "INTEGER", false),
                Triple("url", "TEXT", false),
            ),
        )

        /**
         * Must stay below COLUMNS, because companion properties initialize in order and COLUMNS
         * must exist before its keys are read.
         */
        private val TABLES: Array<String> = COLUMNS.keys.toTypedArray()
    }
}

/*
 * Describes the version 6 schema of the pass database and checks that an opened file still matches
 * it. Room calls createAllTables on a new file and dropAllTables when it discards one. It calls
 * onPreMigrate before migrations, onOpen after every open, and onValidateSchema to compare nine
 * tables with what SQLite reports. pass_table, keyed by uuid, is the parent table: five tables
 * carry a passId foreign key to it with ON DELETE CASCADE. pass_last_update, pass_update and
 * pass_type_last_update have no foreign key. The CREATE statements, the expected TableInfo values
 * and the identity hash all describe one schema, so a change to one needs the others changed with
 * it.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The underscore-prefixed locals in onValidateSchema break the usual local naming rule, and this
 * suppression keeps that warning quiet.
 */
@Suppress("LocalVariableName")
internal class PassDatabaseOpenDelegate(
    private val db: PassDatabase_Impl
) : RoomOpenDelegate(
    version = 6,
    identityHash = "c195f940b74eebe76bb2f1004f81ca80",
    legacyIdentityHash = "d58186d364a2c8c29bd41f43138e8f3b",
) {
    /**
     * Every statement uses IF NOT EXISTS, so running it over tables that already exist does not
     * fail. No column declares a DEFAULT, which matches the null default values expected in
     * onValidateSchema.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // uuid is the only primary key column, and all five child tables reference it. Each NOT
        // NULL here must match a notNull of true in onValidateSchema. For example, formatVersion
        // INTEGER NOT NULL is paired with Column("formatVersion", "INTEGER", true, ...).
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_table` (`authenticationToken` TEXT, " +
                    "`passTypeIdentifier` TEXT NOT NULL, `teamIdentifier` TEXT NOT NULL, `description` " +
                    "TEXT NOT NULL, `logoText` TEXT, `backgroundColor` INTEGER, `foregroundColor` INTEGER, " +
                    "`labelColor` INTEGER, `formatVersion` INTEGER NOT NULL, " +
                    "`organizationName` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, " +
                    "`webServiceURL` TEXT, `relevantDate` TEXT, `transitType` TEXT, `type` TEXT, " +
                    "`userCustomType` INTEGER, `backendId` INTEGER NOT NULL, `backendHashedUuid` TEXT " +
                    "NOT NULL, `uuid` TEXT NOT NULL, `fileId` TEXT NOT NULL, `autoUpdate` INTEGER NOT NULL, `voided` INTEGER, " +
                    "`sharingProhibited` INTEGER, `expirationDate` TEXT, `maxDistance` INTEGER, `altText` " +
                    "TEXT, `format` TEXT, `message` TEXT, `messageEncoding` TEXT, PRIMARY KEY(`uuid`))"
        )
        // passId is the primary key, so each pass has at most one row. There is no foreign key, so
        // deleting the pass does not remove this row. date may be null.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_last_update` (`passId` TEXT NOT NULL, " +
                    "`date` TEXT, PRIMARY KEY(`passId`))"
        )
        // The table has a single column that is also the primary key, so the table is simply a set
        // of distinct passTypeId values.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_update` (`passTypeId` TEXT NOT NULL, PRIMARY " +
                    "KEY(`passTypeId`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_field_table` (`key` TEXT NOT NULL, `label` TEXT, " +
                    "`value` TEXT NOT NULL, `changeMessage` TEXT, `fieldType` INTEGER, `passId` TEXT " +
                    "NOT NULL, `textAlignment` TEXT, `currencyCode` TEXT, `numberStyle` TEXT, " +
                    "`dateStyle` TEXT, `timeStyle` TEXT, `isRelative` INTEGER, PRIMARY KEY(`key`, " +
                    "`passId`), FOREIGN KEY(`passId`) REFERENCES `pass_table`(`uuid`) ON UPDATE NO" +
                    " ACTION ON DELETE CASCADE )"
        )
        // The key (key, passId, locale) holds one label per field key, per pass and per locale.
        // For example, the same key and pass may have one row for each of two locales, but not two
        // rows for the same locale.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_field_locale_table` (`key` TEXT NOT NULL, " +
                    "`label` TEXT NOT NULL, `locale` TEXT NOT NULL, `passId` TEXT NOT NULL, PRIMARY " +
                    "KEY(`key`, `passId`, `locale`), FOREIGN KEY(`passId`) REFERENCES " +
                    "`pass_table`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Latitude and longitude are part of the key, so a pass cannot hold two locations with the
        // same coordinates. REAL keys are compared by exact value, so 50.0 and 50.0000001 count as
        // different rows.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_location_table` (`passId` TEXT NOT NULL, " +
                    "`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `titleText` TEXT NOT " +
                    "NULL, `relevantText` TEXT NOT NULL, `radius` INTEGER, `isActive` INTEGER, PRIMARY " +
                    "KEY(`passId`, `latitude`, `longitude`), FOREIGN KEY(`passId`) REFERENCES " +
                    "`pass_table`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // The key is (packageUrl, passId), with packageUrl first. The same store URL may be linked
        // to many passes, but only once per pass.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_associated_stores_identifiers_table` (`passId` " +
                    "TEXT NOT NULL, `packageUrl` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, " +
                    "`packageName` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`packageUrl`, " +
                    "`passId`), FOREIGN KEY(`passId`) REFERENCES `pass_table`(`uuid`) ON UPDATE NO " +
                    "ACTION ON DELETE CASCADE )"
        )
        // timestamp is NOT NULL here, unlike date in pass_last_update, so every row must carry a
        // value.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_type_last_update` (`passTypeId` TEXT NOT NULL, " +
                    "`timestamp` TEXT NOT NULL, PRIMARY KEY(`passTypeId`))"
        )
        // passId is both the whole primary key and the foreign key. Each pass therefore has at
        // most one importance row, and that row is deleted together with the pass.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `pass_location_importance_table` (`passId` TEXT NOT " +
                    "NULL, `importance` INTEGER NOT NULL, PRIMARY KEY(`passId`), FOREIGN KEY(`passId`) " +
                    "REFERENCES `pass_table`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // This is Room's own bookkeeping table. Its identity_hash is what Room compares with
        // identityHash when it opens the file.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                    "identity_hash TEXT)"
        )
        // The fixed id 42 and INSERT OR REPLACE keep the table at a single row, and running this
        // again overwrites that row. The literal must equal the identityHash given to
        // RoomOpenDelegate, or the identity check on later opens will not match.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                    " VALUES(42, 'c195f940b74eebe76bb2f1004f81ca80')"
        )
    }

    /**
     * Drops the nine entity tables but leaves room_master_table in place. IF EXISTS lets the drop
     * go through on a file where only some of the tables exist.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `pass_table`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_last_update`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_update`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_field_table`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_field_locale_table`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_location_table`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_associated_stores_identifiers_table`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_type_last_update`")
        connection.execSQL("DROP TABLE IF EXISTS `pass_location_importance_table`")
    }

    /**
     * No seed rows are inserted, so every table made by createAllTables starts empty.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every open, not only after creation, so these settings apply to each connection that
     * reaches this delegate.
     */
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        db.initInvalidationTracker(connection)
    }

    /**
     * Before migrations change tables, Room's full-text search sync triggers are removed so they
     * cannot act on tables in an intermediate state. This schema declares no full-text tables, so
     * the call matters only if the file holds such triggers.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Nothing extra runs after migrations. The migrated file still has to pass onValidateSchema.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Each table is checked in turn. The code builds the expected TableInfo from columns, foreign
     * keys and indices, reads the actual one with TableInfo.read, and compares the two. The first
     * mismatch returns false with a message in the form "table(entity class)", then Expected and
     * Found dumps; later tables are not checked. Column arguments are: name, declared type,
     * notNull, primary key position (0 for columns outside the key, otherwise the 1-based place in
     * the key), default value and origin.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // One entry for each column of the pass_table CREATE statement. The map is keyed by column
        // name, so the order of the put calls does not matter.
        val _columnsPassTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPassTable.put("authenticationToken", TableInfo.Column("authenticationToken", "TEXT",
                false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("passTypeIdentifier", TableInfo.Column("passTypeIdentifier", "TEXT",
                true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("teamIdentifier", TableInfo.Column("teamIdentifier", "TEXT", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("logoText", TableInfo.Column("logoText", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("backgroundColor", TableInfo.Column("backgroundColor", "INTEGER",
                false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("foregroundColor", TableInfo.Column("foregroundColor", "INTEGER",
                false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("labelColor", TableInfo.Column("labelColor", "INTEGER", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("formatVersion", TableInfo.Column("formatVersion", "INTEGER", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("organizationName", TableInfo.Column("organizationName", "TEXT",
                true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("serialNumber", TableInfo.Column("serialNumber", "TEXT", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("webServiceURL", TableInfo.Column("webServiceURL", "TEXT", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("relevantDate", TableInfo.Column("relevantDate", "TEXT", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("transitType", TableInfo.Column("transitType", "TEXT", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("userCustomType", TableInfo.Column("userCustomType", "INTEGER", false,
                0, null, TableInfo.CREATED_FROM_ENTITY))
        // backendId and backendHashedUuid are notNull true, matching their NOT NULL in the CREATE
        // statement.
        _columnsPassTable.put("backendId", TableInfo.Column("backendId", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("backendHashedUuid", TableInfo.Column("backendHashedUuid", "TEXT",
                true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 1 marks uuid as the first and only key column. Every other pass_table column
        // uses 0.
        _columnsPassTable.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("fileId", TableInfo.Column("fileId", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("autoUpdate", TableInfo.Column("autoUpdate", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("voided", TableInfo.Column("voided", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("sharingProhibited", TableInfo.Column("sharingProhibited", "INTEGER",
                false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("expirationDate", TableInfo.Column("expirationDate", "TEXT", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("maxDistance", TableInfo.Column("maxDistance", "INTEGER", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("altText", TableInfo.Column("altText", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("format", TableInfo.Column("format", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("message", TableInfo.Column("message", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassTable.put("messageEncoding", TableInfo.Column("messageEncoding", "TEXT", false,
                0, null, TableInfo.CREATED_FROM_ENTITY))
        // pass_table is expected to have no foreign keys and no indices, so both sets stay empty.
        val _foreignKeysPassTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPassTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassTable: TableInfo = TableInfo("pass_table", _columnsPassTable,
                _foreignKeysPassTable, _indicesPassTable)
        // Reads the table's columns, foreign keys and indices as they are in the file now, through
        // the same connection.
        val _existingPassTable: TableInfo = TableInfo.read(connection, "pass_table")
        // On a mismatch, the message names the entity class and prints both layouts. This lets a
        // failed open show which column, key or type is different.
        if (!_infoPassTable.equals(_existingPassTable)) {
            return ValidationResult(false,
                    "pass_table(cz.welnorex.portmonka.passes.model.entities.PassEntity).\n Expected:\n" + _infoPassTable + "\n Found:\n" + _existingPassTable)
        }
        // pass_last_update expects passId as its key and a nullable date, with no foreign keys.
        val _columnsPassLastUpdate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPassLastUpdate.put("passId", TableInfo.Column("passId", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassLastUpdate.put("date", TableInfo.Column("date", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassLastUpdate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPassLastUpdate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassLastUpdate: TableInfo = TableInfo("pass_last_update", _columnsPassLastUpdate,
                _foreignKeysPassLastUpdate, _indicesPassLastUpdate)
        val _existingPassLastUpdate: TableInfo = TableInfo.read(connection, "pass_last_update")
        if (!_infoPassLastUpdate.equals(_existingPassLastUpdate)) {
            return ValidationResult(false,
                    "pass_last_update(cz.welnorex.portmonka.passes.model.entities.PassLastUpdateEntity).\n Expected:\n" + _infoPassLastUpdate + "\n Found:\n" + _existingPassLastUpdate)
        }
        // Only passTypeId is expected, as primary key position 1.
        val _columnsPassUpdate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPassUpdate.put("passTypeId", TableInfo.Column("passTypeId", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassUpdate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPassUpdate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassUpdate: TableInfo = TableInfo("pass_update", _columnsPassUpdate,
                _foreignKeysPassUpdate, _indicesPassUpdate)
        val _existingPassUpdate: TableInfo = TableInfo.read(connection, "pass_update")
        if (!_infoPassUpdate.equals(_existingPassUpdate)) {
            return ValidationResult(false,
                    "pass_update(cz.welnorex.portmonka.passes.model.entities.PassUpdateEntity).\n Expected:\n" + _infoPassUpdate + "\n Found:\n" + _existingPassUpdate)
        }
        val _columnsPassFieldTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // key is given position 1 and passId position 2 below, following the order in PRIMARY
        // KEY(`key`, `passId`).
        _columnsPassFieldTable.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("changeMessage", TableInfo.Column("changeMessage", "TEXT", false,
                0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("fieldType", TableInfo.Column("fieldType", "INTEGER", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("passId", TableInfo.Column("passId", "TEXT", true, 2, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("textAlignment", TableInfo.Column("textAlignment", "TEXT", false,
                0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("numberStyle", TableInfo.Column("numberStyle", "TEXT", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("dateStyle", TableInfo.Column("dateStyle", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("timeStyle", TableInfo.Column("timeStyle", "TEXT", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldTable.put("isRelative", TableInfo.Column("isRelative", "INTEGER", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassFieldTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are: referenced table, on-delete action, on-update action, local columns
        // and referenced columns. They mirror FOREIGN KEY(`passId`) REFERENCES
        // `pass_table`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE.
        _foreignKeysPassFieldTable.add(TableInfo.ForeignKey("pass_table", "CASCADE", "NO ACTION",
                listOf("passId"), listOf("uuid")))
        val _indicesPassFieldTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassFieldTable: TableInfo = TableInfo("pass_field_table", _columnsPassFieldTable,
                _foreignKeysPassFieldTable, _indicesPassFieldTable)
        val _existingPassFieldTable: TableInfo = TableInfo.read(connection, "pass_field_table")
        if (!_infoPassFieldTable.equals(_existingPassFieldTable)) {
            return ValidationResult(false,
                    "pass_field_table(cz.welnorex.portmonka.passes.model.entities.PassFieldEntity).\n Expected:\n" + _infoPassFieldTable + "\n Found:\n" + _existingPassFieldTable)
        }
        val _columnsPassFieldLocaleTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPassFieldLocaleTable.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldLocaleTable.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        // locale is put before passId, but it gets position 3 because the positions follow PRIMARY
        // KEY(`key`, `passId`, `locale`), not the order of the put calls.
        _columnsPassFieldLocaleTable.put("locale", TableInfo.Column("locale", "TEXT", true, 3, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassFieldLocaleTable.put("passId", TableInfo.Column("passId", "TEXT", true, 2, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassFieldLocaleTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This is the same cascade-on-delete link to pass_table.uuid that the CREATE statement
        // declares for this table.
        _foreignKeysPassFieldLocaleTable.add(TableInfo.ForeignKey("pass_table", "CASCADE",
                "NO ACTION", listOf("passId"), listOf("uuid")))
        val _indicesPassFieldLocaleTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassFieldLocaleTable: TableInfo = TableInfo("pass_field_locale_table",
                _columnsPassFieldLocaleTable, _foreignKeysPassFieldLocaleTable,
                _indicesPassFieldLocaleTable)
        val _existingPassFieldLocaleTable: TableInfo = TableInfo.read(connection, "pass_field_locale_table")
        if (!_infoPassFieldLocaleTable.equals(_existingPassFieldLocaleTable)) {
            return ValidationResult(false,
                    "pass_field_locale_table(cz.welnorex.portmonka.passes.model.entities.PassLocaleFieldEntity).\n Expected:\n" + _infoPassFieldLocaleTable + "\n Found:\n" + _existingPassFieldLocaleTable)
        }
        val _columnsPassLocationTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPassLocationTable.put("passId", TableInfo.Column("passId", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        // latitude at 2 and longitude at 3 follow passId at 1, as in PRIMARY KEY(`passId`,
        // `latitude`, `longitude`).
        _columnsPassLocationTable.put("latitude", TableInfo.Column("latitude", "REAL", true, 2, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassLocationTable.put("longitude", TableInfo.Column("longitude", "REAL", true, 3,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassLocationTable.put("titleText", TableInfo.Column("titleText", "TEXT", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassLocationTable.put("relevantText", TableInfo.Column("relevantText", "TEXT", true,
                0, null, TableInfo.CREATED_FROM_ENTITY))
        // radius and isActive are notNull false because the CREATE statement leaves them nullable.
        _columnsPassLocationTable.put("radius", TableInfo.Column("radius", "INTEGER", false, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassLocationTable.put("isActive", TableInfo.Column("isActive", "INTEGER", false, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassLocationTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPassLocationTable.add(TableInfo.ForeignKey("pass_table", "CASCADE", "NO ACTION",
                listOf("passId"), listOf("uuid")))
        val _indicesPassLocationTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassLocationTable: TableInfo = TableInfo("pass_location_table",
                _columnsPassLocationTable, _foreignKeysPassLocationTable,
                _indicesPassLocationTable)
        val _existingPassLocationTable: TableInfo = TableInfo.read(connection, "pass_location_table")
        if (!_infoPassLocationTable.equals(_existingPassLocationTable)) {
            return ValidationResult(false,
                    "pass_location_table(cz.welnorex.portmonka.passes.model.entities.PassLocationEntity).\n Expected:\n" + _infoPassLocationTable + "\n Found:\n" + _existingPassLocationTable)
        }
        val _columnsPassAssociatedStoresIdentifiersTable: MutableMap<String, TableInfo.Column> =
                mutableMapOf()
        // passId is added first but gets position 2, while packageUrl gets 1, because the key is
        // declared as (packageUrl, passId).
        _columnsPassAssociatedStoresIdentifiersTable.put("passId", TableInfo.Column("passId", "TEXT",
                true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassAssociatedStoresIdentifiersTable.put("packageUrl",
                TableInfo.Column("packageUrl", "TEXT", true, 1, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassAssociatedStoresIdentifiersTable.put("iconUrl", TableInfo.Column("iconUrl",
                "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassAssociatedStoresIdentifiersTable.put("packageName",
                TableInfo.Column("packageName", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsPassAssociatedStoresIdentifiersTable.put("description",
                TableInfo.Column("description", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassAssociatedStoresIdentifiersTable: MutableSet<TableInfo.ForeignKey> =
                mutableSetOf()
        _foreignKeysPassAssociatedStoresIdentifiersTable.add(TableInfo.ForeignKey("pass_table",
                "CASCADE", "NO ACTION", listOf("passId"), listOf("uuid")))
        val _indicesPassAssociatedStoresIdentifiersTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassAssociatedStoresIdentifiersTable: TableInfo =
                TableInfo("pass_associated_stores_identifiers_table",
                _columnsPassAssociatedStoresIdentifiersTable,
                _foreignKeysPassAssociatedStoresIdentifiersTable,
                _indicesPassAssociatedStoresIdentifiersTable)
        val _existingPassAssociatedStoresIdentifiersTable: TableInfo =
                TableInfo.read(connection, "pass_associated_stores_identifiers_table")
        if (!_infoPassAssociatedStoresIdentifiersTable.equals(_existingPassAssociatedStoresIdentifiersTable)) {
            return ValidationResult(false,
                    "pass_associated_stores_identifiers_table(cz.welnorex.portmonka.passes.model.entities.PassAssociatedStoreIdentifier).\n Expected:\n" + _infoPassAssociatedStoresIdentifiersTable + "\n Found:\n" + _existingPassAssociatedStoresIdentifiersTable)
        }
        val _columnsPassTypeLastUpdate: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPassTypeLastUpdate.put("passTypeId", TableInfo.Column("passTypeId", "TEXT", true, 1,
                null, TableInfo.CREATED_FROM_ENTITY))
        // notNull true matches timestamp TEXT NOT NULL.
        _columnsPassTypeLastUpdate.put("timestamp", TableInfo.Column("timestamp", "TEXT", true, 0,
                null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassTypeLastUpdate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPassTypeLastUpdate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassTypeLastUpdate: TableInfo = TableInfo("pass_type_last_update",
                _columnsPassTypeLastUpdate, _foreignKeysPassTypeLastUpdate,
                _indicesPassTypeLastUpdate)
        val _existingPassTypeLastUpdate: TableInfo = TableInfo.read(connection, "pass_type_last_update")
        if (!_infoPassTypeLastUpdate.equals(_existingPassTypeLastUpdate)) {
            return ValidationResult(false,
                    "pass_type_last_update(cz.welnorex.portmonka.passes.model.entities.PassTypeIdLastUpdateEntity).\n Expected:\n" + _infoPassTypeLastUpdate + "\n Found:\n" + _existingPassTypeLastUpdate)
        }
        val _columnsPassLocationImportanceTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // passId is the sole key column here and also the foreign key column added below.
        _columnsPassLocationImportanceTable.put("passId", TableInfo.Column("passId", "TEXT", true, 1,
                null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassLocationImportanceTable.put("importance", TableInfo.Column("importance",
                "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassLocationImportanceTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPassLocationImportanceTable.add(TableInfo.ForeignKey("pass_table", "CASCADE",
                "NO ACTION", listOf("passId"), listOf("uuid")))
        val _indicesPassLocationImportanceTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassLocationImportanceTable: TableInfo =
                TableInfo("pass_location_importance_table", _columnsPassLocationImportanceTable,
                _foreignKeysPassLocationImportanceTable, _indicesPassLocationImportanceTable)
        val _existingPassLocationImportanceTable: TableInfo =
                TableInfo.read(connection, "pass_location_importance_table")
        if (!_infoPassLocationImportanceTable.equals(_existingPassLocationImportanceTable)) {
            return ValidationResult(false,
                    "pass_location_importance_table(cz.welnorex.portmonka.passes.model.entities.PassLocationImportanceEntity).\n Expected:\n" + _infoPassLocationImportanceTable + "\n Found:\n" + _existingPassLocationImportanceTable)
        }
        // This is reached only when all nine tables match. A successful result carries no message.
        return ValidationResult(true, null)
    }
}

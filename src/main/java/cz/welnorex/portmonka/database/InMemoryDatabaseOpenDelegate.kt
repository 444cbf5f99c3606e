/*
 * Builds and checks the SQLite schema of InMemoryDatabase_Impl for Room: eight small event tables,
 * each keyed by an integer id, plus Room's room_master_table holding the schema identity hash.
 * createAllTables and dropAllTables list the same eight tables, so a table added to one must be
 * added to the other and to onValidateSchema. onOpen hands the connection to the database's
 * invalidation tracker, and onPreMigrate clears FTS sync triggers before a migration.
 * onValidateSchema compares each table's live layout with the expected one and stops at the first
 * mismatch.
 */
package cz.welnorex.portmonka.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Passes schema version 1, the identity hash and a legacy hash to Room; the first hash string is
 * the same one written into room_master_table by createAllTables, and Room compares the stored
 * value with it on open, so changing one without the other makes that check fail.
 */
public class InMemoryDatabaseOpenDelegate(
    private val `database`: InMemoryDatabase_Impl,
) : RoomOpenDelegate(1, "5ffc38e733c1dfda8d31e4402e187f64", "1c8117fbfe91a42bea1176690ca1f944") {
  /**
   * Every table here has a single NOT NULL INTEGER id as primary key, except
   * purchased_promo_added, which also carries deepLink; IF NOT EXISTS lets a repeated call pass
   * without error or data loss.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    connection.execSQL("CREATE TABLE IF NOT EXISTS `promo_card_added_event_entity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `refresh_promotions_event_entity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `refresh_profile_event_entity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `unauthorized_event_entity` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `activated_promo_added` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // deepLink is NOT NULL, so any insert into this table without a link is rejected by SQLite.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `purchased_promo_added` (`deepLink` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `revoked_promo_event` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `account_data_transfer` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // room_master_table keeps one row with id 42; INSERT OR REPLACE overwrites that row instead of
    // adding a second one when this runs again.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ffc38e733c1dfda8d31e4402e187f64')")
  }

  /**
   * Drops only the eight entity tables and leaves room_master_table in place; IF EXISTS keeps a
   * missing table from raising an error.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `promo_card_added_event_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `refresh_promotions_event_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `refresh_profile_event_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `unauthorized_event_entity`")
    connection.execSQL("DROP TABLE IF EXISTS `activated_promo_added`")
    connection.execSQL("DROP TABLE IF EXISTS `purchased_promo_added`")
    connection.execSQL("DROP TABLE IF EXISTS `revoked_promo_event`")
    connection.execSQL("DROP TABLE IF EXISTS `account_data_transfer`")
  }

  /**
   * No seed rows are inserted after the tables are created.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * The only work on open is starting table-change tracking on this connection; nothing is read or
   * written here.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    database.initInvalidationTracker(connection)
  }

  /**
   * None of the tables created above is an FTS table, so this only removes triggers that are
   * already present in the file.
   */
  public override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  /**
   * No cleanup or data fix-up runs after a migration.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * Checks the eight tables in the same order as createAllTables. Each expected TableInfo has its
   * columns, no foreign keys and no indices, and is compared with TableInfo.read of the live
   * table. The first mismatch returns false with a message such as
   * "promo_card_added_event_entity(...PromoCardAddedEvent).", then " Expected:" and the expected
   * info, a blank line, " Found:" and the live info. Later tables are not checked once one fails.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsPromoCardAddedEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Column arguments are name, affinity, notNull = true, primary-key position 1 (first key
    // column) and no default value.
    _columnsPromoCardAddedEventEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPromoCardAddedEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPromoCardAddedEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPromoCardAddedEventEntity: TableInfo = TableInfo("promo_card_added_event_entity",
        _columnsPromoCardAddedEventEntity, _foreignKeysPromoCardAddedEventEntity,
        _indicesPromoCardAddedEventEntity)
    // Reads the table's real columns, keys and indices from the connection; a table that does not
    // exist yields no columns and so fails the comparison.
    val _existingPromoCardAddedEventEntity: TableInfo =
        TableInfo.read(connection, "promo_card_added_event_entity")
    if (!_infoPromoCardAddedEventEntity.equals(_existingPromoCardAddedEventEntity)) {
      // trimMargin removes everything up to and including each "|", so the message lines start
      // with the table name, " Expected:" and " Found:".
      return RoomOpenDelegate.ValidationResult(false, """
              |promo_card_added_event_entity(cz.welnorex.portmonka.event.PromoCardAddedEvent).
              | Expected:
              |""".trimMargin() + _infoPromoCardAddedEventEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPromoCardAddedEventEntity)
    }
    // Same column layout as the previous table: only an INTEGER id that is the primary key.
    val _columnsRefreshPromotionsEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsRefreshPromotionsEventEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysRefreshPromotionsEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesRefreshPromotionsEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoRefreshPromotionsEventEntity: TableInfo =
        TableInfo("refresh_promotions_event_entity", _columnsRefreshPromotionsEventEntity,
        _foreignKeysRefreshPromotionsEventEntity, _indicesRefreshPromotionsEventEntity)
    val _existingRefreshPromotionsEventEntity: TableInfo =
        TableInfo.read(connection, "refresh_promotions_event_entity")
    if (!_infoRefreshPromotionsEventEntity.equals(_existingRefreshPromotionsEventEntity)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |refresh_promotions_event_entity(cz.welnorex.portmonka.event.RefreshPromotionsEvent).
              | Expected:
              |""".trimMargin() + _infoRefreshPromotionsEventEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRefreshPromotionsEventEntity)
    }
    val _columnsRefreshProfileEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsRefreshProfileEventEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysRefreshProfileEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesRefreshProfileEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoRefreshProfileEventEntity: TableInfo = TableInfo("refresh_profile_event_entity",
        _columnsRefreshProfileEventEntity, _foreignKeysRefreshProfileEventEntity,
        _indicesRefreshProfileEventEntity)
    val _existingRefreshProfileEventEntity: TableInfo =
        TableInfo.read(connection, "refresh_profile_event_entity")
    if (!_infoRefreshProfileEventEntity.equals(_existingRefreshProfileEventEntity)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |refresh_profile_event_entity(cz.welnorex.portmonka.event.RefreshProfileEvent).
              | Expected:
              |""".trimMargin() + _infoRefreshProfileEventEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRefreshProfileEventEntity)
    }
    val _columnsUnauthorizedEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUnauthorizedEventEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUnauthorizedEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesUnauthorizedEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUnauthorizedEventEntity: TableInfo =
        TableInfo("unauthorized_event_entity", _columnsUnauthorizedEventEntity,
        _foreignKeysUnauthorizedEventEntity, _indicesUnauthorizedEventEntity)
    val _existingUnauthorizedEventEntity: TableInfo =
        TableInfo.read(connection, "unauthorized_event_entity")
    if (!_infoUnauthorizedEventEntity.equals(_existingUnauthorizedEventEntity)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |unauthorized_event_entity(cz.welnorex.portmonka.event.UnauthorizedEvent).
              | Expected:
              |""".trimMargin() + _infoUnauthorizedEventEntity + """
              |
              | Found:
              |""".trimMargin() + _existingUnauthorizedEventEntity)
    }
    // activated_promo_added has no "_entity" suffix, and the name passed to TableInfo must match
    // the CREATE statement exactly for the check to pass.
    val _columnsActivatedPromoAdded: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsActivatedPromoAdded.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysActivatedPromoAdded: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesActivatedPromoAdded: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoActivatedPromoAdded: TableInfo = TableInfo("activated_promo_added",
        _columnsActivatedPromoAdded, _foreignKeysActivatedPromoAdded, _indicesActivatedPromoAdded)
    val _existingActivatedPromoAdded: TableInfo =
        TableInfo.read(connection, "activated_promo_added")
    if (!_infoActivatedPromoAdded.equals(_existingActivatedPromoAdded)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |activated_promo_added(cz.welnorex.portmonka.event.ActivatedPromoAddedEvent).
              | Expected:
              |""".trimMargin() + _infoActivatedPromoAdded + """
              |
              | Found:
              |""".trimMargin() + _existingActivatedPromoAdded)
    }
    val _columnsPurchasedPromoAdded: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Primary-key position 0 marks deepLink as outside the key; together with id at position 1,
    // this makes id the only key column.
    _columnsPurchasedPromoAdded.put("deepLink", TableInfo.Column("deepLink", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPurchasedPromoAdded.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPurchasedPromoAdded: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPurchasedPromoAdded: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPurchasedPromoAdded: TableInfo = TableInfo("purchased_promo_added",
        _columnsPurchasedPromoAdded, _foreignKeysPurchasedPromoAdded, _indicesPurchasedPromoAdded)
    val _existingPurchasedPromoAdded: TableInfo =
        TableInfo.read(connection, "purchased_promo_added")
    if (!_infoPurchasedPromoAdded.equals(_existingPurchasedPromoAdded)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |purchased_promo_added(cz.welnorex.portmonka.event.PurchasedPromoAddedEvent).
              | Expected:
              |""".trimMargin() + _infoPurchasedPromoAdded + """
              |
              | Found:
              |""".trimMargin() + _existingPurchasedPromoAdded)
    }
    // revoked_promo_event follows the same single-id layout; its message names RevokedPromoEvent.
    val _columnsRevokedPromoEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsRevokedPromoEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysRevokedPromoEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesRevokedPromoEvent: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoRevokedPromoEvent: TableInfo = TableInfo("revoked_promo_event",
        _columnsRevokedPromoEvent, _foreignKeysRevokedPromoEvent, _indicesRevokedPromoEvent)
    val _existingRevokedPromoEvent: TableInfo =
        TableInfo.read(connection, "revoked_promo_event")
    if (!_infoRevokedPromoEvent.equals(_existingRevokedPromoEvent)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |revoked_promo_event(cz.welnorex.portmonka.event.RevokedPromoEvent).
              | Expected:
              |""".trimMargin() + _infoRevokedPromoEvent + """
              |
              | Found:
              |""".trimMargin() + _existingRevokedPromoEvent)
    }
    // account_data_transfer is the last table checked; a mismatch here is reported only after all
    // other tables have passed.
    val _columnsAccountDataTransfer: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsAccountDataTransfer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysAccountDataTransfer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesAccountDataTransfer: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoAccountDataTransfer: TableInfo = TableInfo("account_data_transfer",
        _columnsAccountDataTransfer, _foreignKeysAccountDataTransfer, _indicesAccountDataTransfer)
    val _existingAccountDataTransfer: TableInfo =
        TableInfo.read(connection, "account_data_transfer")
    if (!_infoAccountDataTransfer.equals(_existingAccountDataTransfer)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |account_data_transfer(cz.welnorex.portmonka.event.AccountDataTransferEvent).
              | Expected:
              |""".trimMargin() + _infoAccountDataTransfer + """
              |
              | Found:
              |""".trimMargin() + _existingAccountDataTransfer)
    }
    // All eight tables matched, so the schema is accepted with no error message.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}

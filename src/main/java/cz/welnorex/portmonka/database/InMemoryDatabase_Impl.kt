/*
 * Implements the plumbing for the event database: a DAO built on first use, an invalidation
 * tracker over its eight tables, an open delegate and a routine that clears those tables. There
 * are no migrations or migration specs, because the schema is still at version 1.
 */
package cz.welnorex.portmonka.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import events.UnauthorizedEventDao
import events.UnauthorizedEventDaoImpl
import kotlin.reflect.KClass

class InMemoryDatabase_Impl: InMemoryDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so the DAO is created once, on the first getEventDao
   * call, and that instance is shared after that.
   */
  private val _eventDao: Lazy<UnauthorizedEventDao> = lazy { UnauthorizedEventDaoImpl(this) }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      LinkedHashSet<KClass<out AutoMigrationSpec>>()

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: LinkedHashMap<String, String> = LinkedHashMap()
    val _viewTables: LinkedHashMap<String, Set<String>> = LinkedHashMap()
    // These names must match the tables exactly, because queries that observe a table missing from
    // this list are not notified when it changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "promo_card_added_event_entity",
        "refresh_promotions_event_entity", "refresh_profile_event_entity",
        "unauthorized_event_entity", "activated_promo_added", "purchased_promo_added",
        "revoked_promo_event", "account_data_transfer")
  }

  override fun createOpenDelegate(): RoomOpenDelegateMarker = InMemoryDatabaseOpenDelegate(this)

  override fun getEventDao(): UnauthorizedEventDao = _eventDao.value

  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * Lets Room check that the builder was given every converter instance the DAO implementation
   * reports it needs.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val __typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    __typeConvertersMap.put(UnauthorizedEventDao::class, UnauthorizedEventDaoImpl.getRequiredConverters())
    return __typeConvertersMap
  }

  public override fun clearAllTables() {
    // The false flag tells performClear that these tables have no foreign keys to handle while it
    // deletes their rows.
    super.performClear(false, "promo_card_added_event_entity", "refresh_promotions_event_entity",
        "refresh_profile_event_entity", "unauthorized_event_entity", "activated_promo_added",
        "purchased_promo_added", "revoked_promo_event", "account_data_transfer")
  }

  public companion object {
    public const val `defaultValue`: Int = 0
  }
}
